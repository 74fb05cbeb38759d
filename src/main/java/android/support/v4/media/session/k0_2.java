/*
 * A single class serves many unrelated roles: each constructor stores a kind tag in a and a
 * role-specific payload in a_5, and most methods cast a_5 to the type their role expects, so
 * calling a method on an instance built for another role fails with a ClassCastException. Roles
 * shown include picking an input-content or audio-attributes implementation by SDK level, parsing
 * long decimal text by recursive splitting, merging and querying annotation maps, peeking past ID3
 * tags, dropping listener holders, relaying menu and popup events, and forwarding WebView
 * messages. Methods such as t, H, toString and size switch on a to choose their behaviour.
 */
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.q2_2;
import androidx.media.AudioAttributesCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.json.JSONException;

import accessibility.ViewCommand;
import actionbar.ToolbarMenuHost;
import annotations.AnnotationLookup;
import boundary.BoundaryProxies;
import dispatch.ListenerHolder;
import events.EventListener;
import extractor.PeekableInput;
import id3.FramePredicate;
import id3.Id3TagDecoder;
import inputcontent.InputContentInfoApi25;
import mediacompat.AudioAttributesBuilderApi21;
import mediacompat.AudioAttributesBuilderApi26;
import mediacompat.AudioAttributesBuilderBase;
import mediadata.MetadataList;
import pager.PageNavigator;
import parsing.ParsableBytes;
import pool.InstancePool;
import ports.MessagePortProxy;
import res.FontCallback;
import res.FontFileEntry;
import store.StoredValue;
import text.TextViewHelper;
import typeface.FontStyleExtractor;
import ui.popup.CascadingPopup;
import ui.popup.MenuBuilder;
import ui.popup.MenuCallback;
import ui.popup.MenuEntry;
import ui.popup.PopupCallback;
import ui.popup.ShownMenuInfo;
import ui.popup.SubMenuBuilder;
import ui.popup.SubMenuOpenTask;
import webfeatures.ReplyProxy;
import webfeatures.ReplyProxyFactory;
import webfeatures.WebViewFeatures;
import webmessage.WebMessageData;

public class k0_2 implements MenuCallback, q2_2, PopupCallback, g1_2, FontStyleExtractor, ViewCommand, WebMessageListenerBoundaryInterface, AnnotationLookup {
    /**
     * Kind tag fixed by the constructor; t, H, toString and size switch on it, e.g. 29 marks an
     * annotation map, 2 a ToolbarMenuHost payload and 14 a payload whose size is delegated.
     */
    public int a;
    /**
     * Role payload whose runtime type depends on a, for example a char[] for kind 28, a HashMap of
     * annotations or null for kind 29, and a 10-byte ParsableBytes for kind 23.
     */
    public Object a_5;

    public k0_2(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.a = 13;
        // On SDK 25 and above InputContentInfoApi25 holds the URIs and description; older releases
        // use w_2 with tag 8 instead.
        if (Build.VERSION.SDK_INT >= 25) {
            this.a_5 = new InputContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.a_5 = new w_2(uri, clipDescription, uri2, 8);
        }
    }

    /**
     * Stores the value with kind 19 through the generic (value, kind) constructor.
     */
    public k0_2(StoredValue storedValue) {
        this(storedValue, 19);
    }

    /**
     * Kind 0 wraps an n0_2 session.
     */
    public k0_2(n0_2 session) {
        this.a = 0;
        this.a_5 = session;
    }

    /**
     * Kind 20 holds an InstancePool constructed with the argument 5.
     */
    public k0_2(Object obj) {
        this.a = 20;
        this.a_5 = new InstancePool(5);
    }

    public k0_2(TextView textView) {
        this.a = 16;
        // A null TextView is rejected with a NullPointerException before any helper is built.
        if (textView != null) {
            this.a_5 = new TextViewHelper(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }

    /**
     * The payload is chosen from kind; kind 29 leaves a_5 null, which the annotation lookups treat
     * as an empty map, and any kind not listed gets an empty ArrayDeque.
     */
    public k0_2(int kind, int extra) {
        this.a = kind;
        if (kind != 18) {
            if (kind != 29) {
                switch (kind) {
                    case 21:
                        this.a_5 = new SparseArray();
                        return;
                    case 22:
                        this.a_5 = new CopyOnWriteArrayList();
                        return;
                    case 23:
                        // Ten bytes is exactly one ID3 header, the scratch buffer that k peeks
                        // into.
                        this.a_5 = new ParsableBytes(10);
                        return;
                    default:
                        this.a_5 = new ArrayDeque();
                        return;
                }
            }
            return;
        }
        int ignored = AudioAttributesCompat.a;
        // Newest builder first: SDK 26 and up, then 21 and up, else the base builder with argument
        // 0.
        if (Build.VERSION.SDK_INT >= 26) {
            this.a_5 = new AudioAttributesBuilderApi26();
        } else if (Build.VERSION.SDK_INT >= 21) {
            this.a_5 = new AudioAttributesBuilderApi21();
        } else {
            this.a_5 = new AudioAttributesBuilderBase(0);
        }
    }

    /**
     * Generic form, used by h to wrap a merged annotation map as kind 29 and by i to wrap digits
     * as kind 28.
     */
    public k0_2(Object value, int kind) {
        this.a = kind;
        this.a_5 = value;
    }

    /**
     * Kind 8 keeps the font callback.
     */
    public k0_2(FontCallback fontCallback) {
        this.a = 8;
        this.a_5 = fontCallback;
    }

    // Builds the value recursively from halves of at most splitLength digits.
    public final BigDecimal m(int start, int length, int shift, int splitLength) {
        // Splitting keeps each BigDecimal built from a char range at most splitLength long; the
        // left half is shifted by the digit count of the right half plus the caller's shift, so
        // the two halves line up when added.
        if (length > splitLength) {
            int half = length / 2;
            // Example: digits 1234 with shift 0 and splitLength 2 give half 2, left m(0,2,2) = 12
            // moved two places = 1200, right m(2,2,0) = 34, sum 1234.
            return m(start, half, (length + shift) - half, splitLength).add(m(start + half, length - half, shift, splitLength));
        } else if (length == 0) {
            // An empty range, such as the fraction of text ending in a point, contributes zero
            // without building a BigDecimal from an empty range.
            return BigDecimal.ZERO;
        } else {
            // The chunk is parsed as an integer-valued BigDecimal and movePointRight scales it by
            // ten to the shift; a negative shift moves the point left.
            return new BigDecimal((char[]) this.a_5, start, length).movePointRight(shift);
        }
    }

    // Entries of the first map take precedence over those of the second.
    public static k0_2 h(k0_2 first, k0_2 second) {
        // Null or empty inputs short-circuit by returning the other argument as is, so the result
        // may be one of the two inputs rather than a new instance.
        if (first == null) {
            return second;
        }
        Object obj = first.a_5;
        if (obj != null) {
            if (((HashMap) obj).isEmpty()) {
                return second;
            }
            if (second == null) {
                return first;
            }
            Object obj2 = second.a_5;
            if (obj2 != null) {
                if (((HashMap) obj2).isEmpty()) {
                    return first;
                }
                // The second map's annotations go in first and the first's overwrite them, keyed
                // by annotation type; if both hold an annotation of type A, the first one's A
                // survives.
                HashMap hashMap = new HashMap();
                for (Annotation annotation : (Collection<Annotation>) ((HashMap) second.a_5).values()) {
                    hashMap.put(annotation.annotationType(), annotation);
                }
                for (Annotation annotation2 : (Collection<Annotation>) ((HashMap) first.a_5).values()) {
                    hashMap.put(annotation2.annotationType(), annotation2);
                }
                return new k0_2(hashMap, 29);
            }
            return first;
        }
        return second;
    }

    public static BigDecimal i(char[] chars) {
        int length = chars.length;
        try {
            // Short inputs go straight to the BigDecimal constructor; from 500 chars on, j splits
            // the digits into pieces of at most length/10, e.g. 1000 chars gives pieces of up to
            // 100 digits.
            if (length < 500) {
                return new BigDecimal(chars);
            }
            return new k0_2(chars, 28).j(length / 10);
        } catch (NumberFormatException e) {
            String message = e.getMessage();
            if (message == null) {
                message = "Not a valid number representation";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Value \"");
            sb.append(new String(chars));
            sb.append("\" can not be represented as `java.math.BigDecimal`, reason: ");
            sb.append(message);
            throw new NumberFormatException(sb.toString());
        }
    }

    /**
     * Requests the page after the current one only when the pager's c flag is set, and reports the
     * command handled either way; the current index comes from the view argument while the move
     * goes to the PageNavigator's pager.
     */
    @Override
    public final boolean y(View view) {
        int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = ((PageNavigator) this.a_5).viewPager;
        if (viewPager2.c) {
            viewPager2.c(nextItem, true);
        }
        return true;
    }

    /**
     * Cancels pending work that e posted with this menu as its token, so a delayed submenu open
     * for that menu does not fire.
     */
    @Override
    public final void p(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((CascadingPopup) this.a_5).handler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * True if any of the given types is a key; a null map or an empty array gives false.
     */
    @Override
    public final boolean f(Class[] types) {
        HashMap hashMap = (HashMap) this.a_5;
        if (hashMap == null) {
            return false;
        }
        for (Class type : types) {
            if (hashMap.containsKey(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null both when the map is null and when no annotation of that type is stored.
     */
    @Override
    public final Annotation a(Class type) {
        HashMap hashMap = (HashMap) this.a_5;
        if (hashMap == null) {
            return null;
        }
        return (Annotation) hashMap.get(type);
    }

    /**
     * Single-type form of f, false for a null map.
     */
    public final boolean g(Class type) {
        HashMap hashMap = (HashMap) this.a_5;
        if (hashMap == null) {
            return false;
        }
        return hashMap.containsKey(type);
    }

    /**
     * Closing a submenu first closes its root menu so the parent chain closes too; the event is
     * then passed to the presenter's callback a_10 when one is set.
     */
    @Override
    public final void b(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getRoot().close(false);
        }
        PopupCallback popupCallback = ((androidx.appcompat.widget.n_2) this.a_5).a_10;
        if (popupCallback != null) {
            popupCallback.b(menuBuilder, allMenusAreClosing);
        }
    }

    /**
     * Kind 2 reports to the window callback: if the toolbar's overflow presenter is showing, panel
     * 108 is reported closed; otherwise onPreparePanel is asked first and the menu is reported
     * opened only when it returns true. Other kinds treat a_5 as a Toolbar.
     */
    @Override
    public final void t(MenuBuilder menuBuilder) {
        switch (this.a) {
            case 2:
                boolean overflowShowing = false;
                ActionMenuView actionMenuView = ((ToolbarMenuHost) this.a_5).toolbarWrapper.a_7.a_10;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.n_2 presenter = actionMenuView.a;
                    if (presenter != null && presenter.h()) {
                        overflowShowing = true;
                    }
                }
                if (overflowShowing) {
                    ((ToolbarMenuHost) this.a_5).windowCallback.onPanelClosed(108, menuBuilder);
                } else if (((ToolbarMenuHost) this.a_5).windowCallback.onPreparePanel(0, null, menuBuilder)) {
                    ((ToolbarMenuHost) this.a_5).windowCallback.onMenuOpened(108, menuBuilder);
                }
                return;
            default:
                androidx.appcompat.widget.n_2 toolbarPresenter = ((Toolbar) this.a_5).a_10.a;
                if (toolbarPresenter == null || !toolbarPresenter.h()) {
                    for (Object provider : ((Toolbar) this.a_5).a_23.a) {
                        f_2.x(provider);
                        throw null;
                    }
                }
                // Passes the event on to the toolbar's own menu callback a_19, if any.
                MenuCallback menuCallback = ((Toolbar) this.a_5).a_19;
                if (menuCallback != null) {
                    menuCallback.t(menuBuilder);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 2 never claims item selection; otherwise the toolbar's a_19 callback decides, and false
     * results when it is absent.
     */
    @Override
    public final boolean H(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.a) {
            case 2:
                return false;
            default:
                MenuCallback menuCallback = ((Toolbar) this.a_5).a_19;
                return menuCallback != null && menuCallback.H(menuBuilder, menuItem);
        }
    }

    /**
     * The presenter's own menu a_12 is refused; any other menu must be a SubMenuBuilder, whose
     * item id is saved in the presenter's g before a_10 decides the result, false without a
     * callback.
     */
    @Override
    public final boolean r(MenuBuilder menuBuilder) {
        Object obj = this.a_5;
        if (menuBuilder == ((androidx.appcompat.widget.n_2) obj).a_12) {
            return false;
        }
        ((androidx.appcompat.widget.n_2) obj).g = ((SubMenuBuilder) menuBuilder).item.itemId;
        PopupCallback popupCallback = ((androidx.appcompat.widget.n_2) obj).a_10;
        if (popupCallback != null) {
            return popupCallback.r(menuBuilder);
        }
        return false;
    }

    /**
     * Kind 29 prints the annotation map, or [null] when none was set.
     */
    @Override
    public final String toString() {
        switch (this.a) {
            case 29:
                HashMap hashMap = (HashMap) this.a_5;
                return hashMap == null ? "[null]" : hashMap.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void c(int value) {
    }

    @Override
    public void d(int value) {
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) throws JSONException {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryProxies.cast(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        // Each incoming port handler is wrapped so the listener receives MessagePortProxy objects
        // in the same order.
        MessagePortProxy[] portProxies = new MessagePortProxy[ports.length];
        for (int i = 0; i < ports.length; i++) {
            portProxies[i] = new MessagePortProxy(ports[i]);
        }
        WebMessageData messageData = null;
        // With payload support the type selects the form: 0 yields a string message and 1 an array
        // buffer, while any other type leaves messageData null so the message is dropped. Without
        // support the getData value is used.
        if (WebViewFeatures.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryProxies.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type == 1) {
                    messageData = new WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), portProxies);
                }
            } else {
                messageData = new WebMessageData(webMessagePayloadBoundaryInterface.getAsString(), portProxies);
            }
        } else {
            messageData = new WebMessageData(webMessageBoundaryInterface.getData(), portProxies);
        }
        if (messageData != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryProxies.cast(JsReplyProxyBoundaryInterface.class, replyProxy);
            // The peer is requested from the reply boundary with a ReplyProxyFactory passed in,
            // and that ReplyProxy is handed to the listener for answering.
            ReplyProxy peer = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new ReplyProxyFactory(jsReplyProxyBoundaryInterface, 0));
            com.unity3d.services.core.webview.a_2 listener = (com.unity3d.services.core.webview.a_2) this.a_5;
            // The listener's own tag a picks the target: 0 routes to onHandleInvocation, any other
            // value to onHandleCallback.
            switch (listener.a) {
                case 0:
                    listener.a_5.onHandleInvocation(webView, messageData, sourceOrigin, isMainFrame, peer);
                    break;
                default:
                    listener.a_5.onHandleCallback(webView, messageData, sourceOrigin, isMainFrame, peer);
                    break;
            }
        }
    }

    /**
     * Drops every pending callback on the popup handler, since a null token matches all, then
     * looks for the hovered menu among the shown menus.
     */
    @Override
    public final void e(MenuBuilder menuBuilder, MenuEntry menuEntry) {
        ((CascadingPopup) this.a_5).handler.removeCallbacksAndMessages((Object) null);
        CascadingPopup popup = (CascadingPopup) this.a_5;
        int size = popup.shownMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menuBuilder == ((ShownMenuInfo) popup.shownMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        // A menu not currently shown schedules nothing. Otherwise the menu shown after it, or null
        // when it is the last, goes into a SubMenuOpenTask posted 200 ms later with this menu as
        // token so p can cancel it; with shown menus [root, sub] and the root hovered, index is 0
        // and nextInfo is sub.
        if (index != -1) {
            int nextIndex = index + 1;
            ShownMenuInfo nextInfo = nextIndex < ((CascadingPopup) this.a_5).shownMenus.size() ? (ShownMenuInfo) ((CascadingPopup) this.a_5).shownMenus.get(nextIndex) : null;
            SubMenuOpenTask openTask = new SubMenuOpenTask(this, nextInfo, menuEntry, menuBuilder, 0);
            ((CascadingPopup) this.a_5).handler.postAtTime(openTask, menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    /**
     * One pass records the sign, decimal point and exponent marker and counts characters after the
     * point and before the marker into scale; repeated signs, points or markers throw here, while
     * bad digits are left to BigDecimal and Integer.parseInt.
     */
    public final BigDecimal j(int splitLength) {
        int length = ((char[]) this.a_5).length;
        int start = 0;
        boolean exponentSignSeen = false;
        int pointIndex = -1;
        int exponent = 0;
        boolean signSeen = false;
        int scale = 0;
        boolean negative = false;
        int exponentIndex = -1;
        for (int index = 0; index < length; index++) {
            char c = ((char[]) this.a_5)[index];
            if (c != '+') {
                if (c == 'E' || c == 'e') {
                    if (exponentIndex < 0) {
                        exponentIndex = index;
                    } else {
                        throw new NumberFormatException("Multiple exponent markers");
                    }
                } else if (c == '-') {
                    if (exponentIndex < 0) {
                        if (signSeen) {
                            throw new NumberFormatException("Multiple signs in number");
                        }
                        // A leading sign moves start past it so the digit ranges exclude it.
                        start = index + 1;
                        signSeen = true;
                        negative = true;
                    } else if (exponentSignSeen) {
                        throw new NumberFormatException("Multiple signs in exponent");
                    } else {
                        exponentSignSeen = true;
                    }
                } else if (c == '.') {
                    if (pointIndex < 0) {
                        pointIndex = index;
                    } else {
                        throw new NumberFormatException("Multiple decimal points");
                    }
                } else if (pointIndex >= 0 && exponentIndex == -1) {
                    scale++;
                }
            } else if (exponentIndex < 0) {
                if (signSeen) {
                    throw new NumberFormatException("Multiple signs in number");
                }
                signSeen = true;
                start = index + 1;
            } else if (exponentSignSeen) {
                throw new NumberFormatException("Multiple signs in exponent");
            } else {
                exponentSignSeen = true;
            }
        }
        if (exponentIndex >= 0) {
            // The text after the marker, including any sign, is parsed as the exponent and
            // subtracted from scale in long arithmetic, so an out-of-int result is reported
            // instead of wrapping; length is then cut to end before the marker.
            exponent = Integer.parseInt(new String((char[]) this.a_5, exponentIndex + 1, (length - exponentIndex) - 1));
            long adjustedScale = ((long) scale) - ((long) exponent);
            if (adjustedScale <= 2147483647L && adjustedScale >= -2147483648L) {
                scale = (int) adjustedScale;
                length = exponentIndex;
            } else {
                throw new NumberFormatException("Scale out of range: " + adjustedScale + " while adjusting scale " + scale + " to exponent " + exponent);
            }
        }
        // Example -12.345e2: start 1, point 3, scale 3, exponent 2 makes scale 1 and length 7;
        // integer part 12 shifted by 2 is 1200, fraction 345 shifted by 2-3 = -1 is 34.5, sum
        // 1234.5 at scale 1, negated to -1234.5.
        if (pointIndex >= 0) {
            int fractionLength = length - pointIndex - 1;
            BigDecimal value = m(start, pointIndex - start, exponent, splitLength).add(m(pointIndex + 1, fractionLength, exponent - fractionLength, splitLength));
            if (scale != 0) {
                value = value.setScale(scale);
            }
            return negative ? value.negate() : value;
        }
        // Without a point the whole digit run is shifted by the exponent; 12e3 gives scale 0 - 3 =
        // -3 and 12 moved three places, 12000, which setScale stores as 12 at scale -3.
        BigDecimal value2 = m(start, length - start, exponent, splitLength);
        if (scale != 0) {
            value2 = value2.setScale(scale);
        }
        return negative ? value2.negate() : value2;
    }

    // Skips every consecutive ID3 tag (header "ID3" == 4801587) at the peek position and decodes the first one.
    public final MetadataList k(PeekableInput input, FramePredicate framePredicate) throws IOException {
        // Ten header bytes are peeked into the shared ParsableBytes each round; end of input while
        // peeking a header ends the scan, as does any header not starting with the marker.
        int peekedLength = 0;
        MetadataList metadata = null;
        while (true) {
            try {
                input.peekFully(((ParsableBytes) this.a_5).data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ParsableBytes) this.a_5).setPosition(0);
            if (((ParsableBytes) this.a_5).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ParsableBytes) this.a_5).skipBytes(3);
            int tagSize = ((ParsableBytes) this.a_5).readSynchSafeInt();
            int totalSize = tagSize + 10;
            // Only the first tag is copied in full and decoded; later tags are only peeked past.
            // An end of input inside the first tag's body is not caught and propagates.
            if (metadata == null) {
                byte[] tagBytes = new byte[totalSize];
                System.arraycopy(((ParsableBytes) this.a_5).data, 0, tagBytes, 0, 10);
                input.peekFully(tagBytes, 10, tagSize);
                metadata = new Id3TagDecoder(framePredicate).decode(tagBytes, totalSize);
            } else {
                input.advancePeekPosition(tagSize);
            }
            peekedLength += totalSize;
        }
        // The peek position is rewound and moved past every tag seen, e.g. tags of 100 and 50
        // bytes leave it at 170; metadata stays null when no tag was found.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedLength);
        return metadata;
    }

    /**
     * Removes every holder whose listener is the same object, by identity, marking it released
     * first; the copy-on-write iterator walks a snapshot, so removing during the loop does not
     * disturb it.
     */
    public final void l(EventListener listener) {
        Iterator it = ((CopyOnWriteArrayList) this.a_5).iterator();
        while (it.hasNext()) {
            ListenerHolder holder = (ListenerHolder) it.next();
            if (holder.listener == listener) {
                holder.released = true;
                ((CopyOnWriteArrayList) this.a_5).remove(holder);
            }
        }
    }

    /**
     * Kind 14 delegates to the wrapped collection; any other kind counts the annotation map,
     * giving 0 when it is null.
     */
    @Override
    public final int size() {
        switch (this.a) {
            case 14:
                return ((androidx.datastore.preferences.protobuf.k_2) this.a_5).size();
            default:
                HashMap hashMap = (HashMap) this.a_5;
                if (hashMap == null) {
                    return 0;
                }
                return hashMap.size();
        }
    }

    /**
     * Tells the WebView boundary that this handler implements the web message listener feature.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER"};
    }

    /**
     * Font style is read straight from the FontFileEntry: u gives its weight and D whether it is
     * italic.
     */
    @Override
    public final int u(Object obj) {
        return ((FontFileEntry) obj).weight;
    }

    @Override
    public final boolean D(Object obj) {
        return ((FontFileEntry) obj).italic;
    }
}
