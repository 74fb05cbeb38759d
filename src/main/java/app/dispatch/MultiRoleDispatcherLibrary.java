/*
 * One object stands in for many small callbacks. Every interface method switches on the caseId
 * given at construction and runs a branch of its own. apply turns a message into bytes through a
 * shared encoder. c rebuilds media items, their metadata, DRM and local configurations, ratings
 * and other value objects from a Bundle, often calling further restorers held in static fields, so
 * one call can walk a tree of nested bundles. create supplies container components, get hands out
 * a load control or a random id, and the other methods forward their argument, or the caseId, to
 * another object.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.w_2;
import android.util.Base64;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import d9.s1_2;

import app.dispatch.b_2;

import f5.d_2;

import i1.b1_2;
import i1.d0_2;
import i1.d1_2;
import i1.e1_2;
import i1.f0_2;
import i1.g1_2;
import i1.h1_2;
import i1.h_2;
import i1.i0_2;
import i1.i_2;
import androidx.media3.common.MediaItem;
import i1.j1_2;
import i1.l0_2;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import i1.s;
import i1.s0_2;
import i1.t_2;
import i1.u_2;
import i1.v_2;
import androidx.media3.common.Player;
import i1.y_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import l1.c_2;
import l1.k_2;
import androidx.media3.common.util.Util;

import l8.l_2;

import collect.c1_2;
import collect.h0_2;
import collect.x0_2;

import app.ads.u0;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import app.callbacks.z_2;

import u1.n_2;

import v8.e_2;
import v8.o_2;

import x9.p_2;

import zc.r_2;

/**
 * Serves several callback interfaces at once; the case id given at construction selects the behaviour.
 */
public final class MultiRoleDispatcherLibrary implements d_2, d7.a_2, INativeTokenGeneratorListener, IInvocationCallbackInvoker, ComponentFactory, u0, h_2,
        l_2, k_2, c_2, e_2 {
    /**
     * Fixed at construction. Each method switches on it separately, so one number means something
     * different in each method: in apply, 9 picks the string encoder, while in c it picks the
     * ads-configuration restorer.
     */
    public final int caseId;

    /**
     * Encodes the given message to bytes. Which encoder runs depends on caseId, and the argument
     * must have the type that case casts to.
     */
    @Override
    public Object apply(Object value) {
        // Only 9 takes the string path. Every other caseId, negative ones included, reaches the
        // default branch and must be given a y9.e_2.
        switch (caseId) {
            case 9:
                {
                    // A value of any other type fails here with ClassCastException before anything
                    // is written.
                    s1_2 event = (s1_2) value;
                    // getClass() is used only for its side effect: it throws NullPointerException
                    // when the reference is null.
                    g9.a_2.a.getClass();
                    z8.c_2 encoder = b_2.a;
                    // The same null check, now on the shared encoder b_2.a, so an unset encoder
                    // fails before the writer is created.
                    encoder.getClass();
                    // The encoder writes text into this in-memory writer. Conversion to bytes
                    // happens only after the write returns.
                    StringWriter writer = new StringWriter();
                    // An IOException is swallowed, so the result holds whatever was written before
                    // the failure. That may be an empty array.
                    try {
                        encoder.c(event, writer);
                    } catch (IOException e) {}
                    // Text is turned into bytes as UTF-8, so multi-byte characters take more than
                    // one byte each.
                    return writer.toString().getBytes(Charset.forName("UTF-8"));
                }
            default:
                {
                    // A value that is not a y9.e_2 fails here with ClassCastException before any
                    // stream exists.
                    y9.e_2 message = (y9.e_2) value;
                    // Throws NullPointerException on a null message before the stream is created.
                    message.getClass();
                    z_2 messageEncoder = p_2.a;
                    // Null check on the shared encoder p_2.a, placed just as in case 9.
                    messageEncoder.getClass();
                    // Unlike case 9, this encoder writes bytes directly, so no charset conversion
                    // follows.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // As in case 9, a failed write does not propagate, and the bytes written so
                    // far are returned.
                    try {
                        messageEncoder.l(message, stream);
                    } catch (IOException e) {}
                    // toByteArray gives a fresh array on every call, and an empty one when nothing
                    // was written.
                    return stream.toByteArray();
                }
        }
    }

    /**
     * Passes this dispatcher's caseId on to the given object. The value must be an n_2 or the cast
     * throws.
     */
    @Override
    public void b(Object value) {
        ((n_2) value).d(caseId);
    }

    /**
     * Rebuilds an object from a Bundle. Each case reads its own set of keys, and keys that are
     * missing fall back to the defaults given inline or to the class defaults.
     */
    @Override
    public i_2 c(Bundle bundle) {
        int which = caseId;
        // These locals are fixed null values that serve as the absent result in cases 8, 11, 13,
        // 17 and 28. None of them is assigned again.
        d0_2 noLiveConfig = null;
        v_2 noAdsConfig = null;
        MediaItem.LocalConfiguration noLocalConfig = null;
        byte[] noBytes = null;
        // accepted is never changed, so each `test ? false : accepted` below works out to simply
        // !test before it reaches r_2.e.
        boolean accepted = true;
        // Only case 6 uses this counter, as the index of the next numbered byte-array key.
        int byteArrayIndex = 0;
        // Cases not listed here fall to the default branch, which restores a j1_2: 2, 4, 5, 19 to
        // 22, 26, and anything above 28 or below 0.
        switch (which) {
            // Restores an i1.b_2 from a list of ad-group bundles plus three scalar fields.
            case 0:
                {
                    // A missing list gives a zero-length array, not null. An existing list is
                    // restored one element at a time in order, so the array indices match the list
                    // positions.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(i1.b_2.a_7);
                    i1.a_2[] adGroups;
                    if (parcelableArrayList == null) {
                        adGroups = new i1.a_2[0];
                    } else {
                        adGroups = new i1.a_2[parcelableArrayList.size()];
                        for (int groupIndex = 0; groupIndex < parcelableArrayList.size(); groupIndex++) {
                            // Each element is restored by another dispatcher instance held in
                            // i1.a_2.a_5, which is not necessarily this one.
                            MultiRoleDispatcher adGroupCreator = i1.a_2.a_5;
                            // An element that is not a Bundle fails here with ClassCastException,
                            // stopping the whole restore.
                            Bundle adGroupBundle = (Bundle) parcelableArrayList.get(groupIndex);
                            i_2 restored;
                            // The catch rethrows the very same throwable. A failure in one group
                            // therefore ends the loop and reaches the caller unchanged.
                            try {
                                restored = adGroupCreator.c(adGroupBundle);
                            } catch (Throwable e) {
                                throw e;
                            }
                            // The nested restorer returns an i_2, and it must really be an i1.a_2
                            // or this cast throws.
                            adGroups[groupIndex] = (i1.a_2) restored;
                        }
                    }
                    // A missing resume position reads as 0, and so does a missing removed count
                    // below.
                    long resumePosition = bundle.getLong(i1.b_2.b, 0L);
                    // This default equals Long.MIN_VALUE + 1, not Long.MIN_VALUE. The same default
                    // appears wherever a long field here is absent.
                    long contentDuration = bundle.getLong(i1.b_2.c, -9223372036854775807L);
                    int removedCount = bundle.getInt(i1.b_2.d, 0);
                    return new i1.b_2(adGroups, resumePosition, contentDuration, removedCount);
                }
            // Restores one i1.a_2. No defaults are passed, so by Bundle rules a missing long or
            // int reads as 0 and a missing boolean as false.
            case 1:
                {
                    long timeUs = bundle.getLong(i1.a_2.a);
                    int count = bundle.getInt(i1.a_2.b);
                    int originalCount = bundle.getInt(i1.a_2.h);
                    // The list is converted to Uri[] below. An element that is not a Uri makes
                    // toArray throw ArrayStoreException.
                    ArrayList uriList = bundle.getParcelableArrayList(i1.a_2.c);
                    int[] states = bundle.getIntArray(i1.a_2.d);
                    long[] durations = bundle.getLongArray(i1.a_2.e);
                    long contentResumeOffset = bundle.getLong(i1.a_2.f);
                    boolean isServerSide = bundle.getBoolean(i1.a_2.g);
                    i1.a_2 adGroup;
                    // Null arrays and lists become empty arrays, so the constructor never receives
                    // null for the states, URIs or durations.
                    return adGroup = new i1.a_2(timeUs, count, originalCount, states == null ? new int[0] : states,
                            uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]),
                            durations == null ? new long[0] : durations, contentResumeOffset, isServerSide);
                }
            case 3:
                // Each missing int reads as -1. The byte array is passed on as returned, and it
                // may be null.
                return new i1.l_2(bundle.getInt(i1.l_2.a_5, -1), bundle.getInt(i1.l_2.b, -1),
                        bundle.getInt(i1.l_2.c, -1), bundle.getByteArray(i1.l_2.d));
            // Restores a t_2 through the builder s. Any key read without a Bundle default that
            // comes back empty takes the matching field of the shared t_2.a.
            case 6:
                {
                    t_2 ignoredDefault = t_2.a;
                    s builder = new s();
                    // A null bundle skips only this step. The first getString below then throws
                    // NullPointerException.
                    if (bundle != null) {
                        // The loader is set before any read, so the Parcelable values below
                        // (Metadata, i1.p_2) are unparcelled with the loader of n4.n_2.
                        ClassLoader classLoader = n4.n_2.class.getClassLoader();
                        int ignoredValue = Util.SDK_INT;
                        bundle.setClassLoader(classLoader);
                    }
                    // The result of getString is checked against null for each field. A stored
                    // null therefore behaves like a missing key and takes the default.
                    String id = bundle.getString(t_2.g);
                    t_2 defaults = t_2.a;
                    String defaultId = defaults.a_7;
                    builder.a_7 = id == null ? defaultId : id;
                    String label = bundle.getString(t_2.h);
                    builder.b_3 = label == null ? defaults.b : label;
                    String language = bundle.getString(t_2.i);
                    builder.c_3 = language == null ? defaults.c : language;
                    // Int fields hand the default straight to getInt, so only a missing key takes
                    // it, since an int entry cannot hold null.
                    builder.a_8 = bundle.getInt(t_2.j, defaults.a_8);
                    builder.b_4 = bundle.getInt(t_2.k, defaults.b_3);
                    builder.c = bundle.getInt(t_2.l, defaults.c_3);
                    builder.d = bundle.getInt(t_2.m, defaults.d);
                    String codecs = bundle.getString(t_2.n);
                    builder.d_3 = codecs == null ? defaults.d_3 : codecs;
                    // A Parcelable of another type under this key fails the cast with
                    // ClassCastException.
                    Metadata metadata = (Metadata) bundle.getParcelable(t_2.o);
                    builder.a_9 = metadata == null ? defaults.a_9 : metadata;
                    String containerMimeType = bundle.getString(t_2.p);
                    builder.e_3 = containerMimeType == null ? defaults.e_3 : containerMimeType;
                    String sampleMimeType = bundle.getString(t_2.q);
                    builder.f_3 = sampleMimeType == null ? defaults.f : sampleMimeType;
                    builder.e = bundle.getInt(t_2.r, defaults.f_3);
                    // Collects the numbered byte arrays in index order. It stays empty when entry
                    // 0 is missing.
                    ArrayList list = new ArrayList<>();
                    // Byte arrays are stored under numbered keys such as the base key plus "_0",
                    // "_1" and so on. The index is written in base 36, so index 10 is "a", 35 is
                    // "z" and 36 is "10".
                    while (true) {
                        byte[] byteArray = bundle.getByteArray(t_2.s + "_" + Integer.toString(byteArrayIndex, 36));
                        // Reading stops at the first missing index. If entries 0, 1 and 3 exist,
                        // only 0 and 1 are kept and entry 3 is ignored.
                        if (byteArray == null) {
                            builder.a_10 = list;
                            // Unlike the fields around it, this one has no default and is null
                            // when the key is missing.
                            builder.a_11 = (i1.p_2) bundle.getParcelable(t_2.t);
                            builder.a = bundle.getLong(t_2.u, defaults.a_12);
                            builder.f = bundle.getInt(t_2.v, defaults.g_3);
                            builder.g = bundle.getInt(t_2.w, defaults.h_3);
                            builder.a_5 = bundle.getFloat(t_2.x, defaults.a_13);
                            builder.h = bundle.getInt(t_2.y, defaults.i_3);
                            builder.b = bundle.getFloat(t_2.z, defaults.b_4);
                            // The array is stored as returned, without a copy, and is null when
                            // absent.
                            builder.a_12 = bundle.getByteArray(t_2.A);
                            builder.i = bundle.getInt(t_2.B, defaults.j_4);
                            Bundle colorBundle = bundle.getBundle(t_2.C);
                            // The color field is set only when the nested bundle exists. Otherwise
                            // it keeps the builder's own initial value.
                            if (colorBundle != null) {
                                // The nested bundle is rebuilt by the restorer held in i1.l_2.a_7,
                                // whose result has the type case 3 builds.
                                builder.a_13 = (i1.l_2) i1.l_2.a_7.c(colorBundle);
                            }
                            builder.j = bundle.getInt(t_2.D, defaults.m_3);
                            builder.k = bundle.getInt(t_2.E, defaults.n_3);
                            builder.l = bundle.getInt(t_2.F, defaults.o_3);
                            builder.m = bundle.getInt(t_2.G, defaults.p_3);
                            builder.n = bundle.getInt(t_2.H, defaults.q_3);
                            builder.o = bundle.getInt(t_2.I, defaults.r_4);
                            // Key K feeds field p, while key J feeds field r two lines down. The
                            // keys are not in field order, so edit them by pairing, not by
                            // position.
                            builder.p = bundle.getInt(t_2.K, defaults.s_3);
                            builder.q = bundle.getInt(t_2.L, defaults.t_3);
                            builder.r = bundle.getInt(t_2.J, defaults.u_3);
                            return new t_2(builder);
                        }
                        list.add(byteArray);
                        // Moves to the next base-36 suffix. The loop ends only when a lookup
                        // returns null, and that exit is the only return of this case.
                        byteArrayIndex++;
                    }
                }
            // Restores a u_2 rating after checking that the stored rating type is 0.
            case 7:
                {
                    String ignoredKey = u_2.b;
                    // The condition is true only when the stored type under b1_2.a is 0. A missing
                    // type reads as -1 and makes it false.
                    r_2.e(bundle.getInt(b1_2.a, -1) != 0 ? false : accepted);
                    // The second flag is read only when the first flag is true. Otherwise the
                    // no-argument constructor is used.
                    return bundle.getBoolean(u_2.b, false) ? new u_2(bundle.getBoolean(u_2.c, false)) : new u_2();
                }
            // Restores a MediaItem. Each nested part is rebuilt from its own sub-bundle by the
            // restorer held on that part's class.
            case 8:
                {
                    // A missing media id becomes an empty string, not null.
                    String mediaId = bundle.getString(MediaItem.b, "");
                    // getString with a default returns that default for a missing or null entry,
                    // so this check never throws here.
                    mediaId.getClass();
                    Bundle liveBundle = bundle.getBundle(MediaItem.c);
                    // A missing live configuration falls back to the shared d0_2.a. Metadata,
                    // clipping and request metadata below follow the same pattern.
                    d0_2 liveConfig = liveBundle == null ? d0_2.a : (d0_2) d0_2.a_7.c(liveBundle);
                    Bundle metadataBundle = bundle.getBundle(MediaItem.d);
                    MediaMetadata metadata = metadataBundle == null ? MediaMetadata.a : (MediaMetadata) MediaMetadata.a_7.c(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(MediaItem.e);
                    // Clipping is restored through y_2.a_7, but its fallback is the shared
                    // i1.z_2.b.
                    i1.z_2 clipping = clippingBundle == null ? i1.z_2.b : (i1.z_2) y_2.a_7.c(clippingBundle);
                    Bundle requestBundle = bundle.getBundle(MediaItem.f);
                    f0_2 requestMetadata = requestBundle == null ? f0_2.a : (f0_2) f0_2.a_5.c(requestBundle);
                    Bundle localBundle = bundle.getBundle(MediaItem.g);
                    // The local configuration stays null when absent. The other sub-objects fall
                    // back to shared default instances instead.
                    MediaItem.LocalConfiguration localConfig = localBundle != null ? (MediaItem.LocalConfiguration) MediaItem.LocalConfiguration.a.c(localBundle) : noLocalConfig;
                    // The argument order is id, clipping, local, live, metadata, request metadata.
                    // This differs from the order the parts were read.
                    return new MediaItem(mediaId, clipping, localConfig, liveConfig, metadata, requestMetadata);
                }
            // Restores a v_2 from its URI alone. Any other key in the bundle is ignored.
            case 9:
                {
                    Uri adTagUri = (Uri) bundle.getParcelable(v_2.a);
                    // A missing ad tag URI throws NullPointerException here, so it is required.
                    adTagUri.getClass();
                    com.google.android.gms.internal.measurement.m3_2 adsBuilder = new com.google.android.gms.internal.measurement.m3_2(adTagUri,
                            10);
                    return new v_2(adsBuilder);
                }
            // Restores an i1.z_2 through the builder i1.x_2, taking each missing value from the
            // shared y_2.a.
            case 10:
                {
                    i1.x_2 builder = new i1.x_2();
                    y_2 defaults = y_2.a;
                    long defaultStart = defaults.a_8;
                    // For example, with no key stored, start takes defaults.a_8, and that value
                    // still has to pass the check below.
                    long start = bundle.getLong(y_2.a_5, defaultStart);
                    // The start must be zero or more. A negative stored value makes the condition
                    // false.
                    r_2.e(start >= 0L);
                    builder.a = start;
                    long defaultEnd = defaults.b_3;
                    long end = bundle.getLong(y_2.b, defaultEnd);
                    // The end may be Long.MIN_VALUE or zero and above. Any other negative value,
                    // such as -1, makes the condition false.
                    r_2.e(end != Long.MIN_VALUE && end < 0L ? false : accepted);
                    builder.b_3 = end;
                    boolean defaultFlagC = defaults.a_9;
                    // The three flags are copied from the defaults when absent. Unlike the
                    // positions, they are not checked.
                    builder.a_5 = bundle.getBoolean(y_2.c, defaultFlagC);
                    boolean defaultFlagD = defaults.b_4;
                    builder.b = bundle.getBoolean(y_2.d, defaultFlagD);
                    boolean defaultFlagE = defaults.c_3;
                    builder.c = bundle.getBoolean(y_2.e, defaultFlagE);
                    return new i1.z_2(builder);
                }
            // Restores a DrmConfiguration: a required UUID, an optional license URI, string
            // headers, three flags, an int list and optional bytes.
            case 11:
                {
                    String uuidString = bundle.getString(MediaItem.DrmConfiguration.a);
                    // The id is required. A missing key throws NullPointerException, and a
                    // malformed string makes UUID.fromString throw IllegalArgumentException.
                    uuidString.getClass();
                    UUID uuid = UUID.fromString(uuidString);
                    // The license URI has no check and may be null.
                    Uri licenseUri = (Uri) bundle.getParcelable(MediaItem.DrmConfiguration.b);
                    Bundle empty = Bundle.EMPTY;
                    Bundle headersBundle = bundle.getBundle(MediaItem.DrmConfiguration.c);
                    // A missing headers bundle is replaced by the Bundle.EMPTY instance itself.
                    // The identity test below depends on that, so copying it would send the empty
                    // case through the map path.
                    if (headersBundle == null) {
                        headersBundle = empty;
                    }
                    h0_2 headers;
                    if (headersBundle == empty) {
                        // c1_2.a serves as the shared empty header map, so no HashMap is built
                        // when there are no headers.
                        headers = c1_2.a;
                    } else {
                        HashMap map = new HashMap<>();
                        if (headersBundle != empty) {
                            for (String key : headersBundle.keySet()) {
                                // getString gives null for entries that are not strings. Those
                                // entries are dropped rather than stored as null.
                                String headerValue = headersBundle.getString(key);
                                if (headerValue != null) {
                                    map.put(key, headerValue);
                                }
                            }
                        }
                        // For example, a headers bundle holding a string under "a" and an int
                        // under "b" gives a map with only "a".
                        headers = h0_2.a(map);
                    }
                    // Each of the three flags reads as false when missing.
                    boolean flagD = bundle.getBoolean(MediaItem.DrmConfiguration.d, false);
                    boolean flagE = bundle.getBoolean(MediaItem.DrmConfiguration.e, false);
                    boolean flagF = bundle.getBoolean(MediaItem.DrmConfiguration.f, false);
                    ArrayList list = new ArrayList<>();
                    // A missing integer list becomes an empty list before conversion.
                    ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(MediaItem.DrmConfiguration.g);
                    // The stored list, or the empty one, is turned into an m8.f0_2 by f0_2.l.
                    m8.f0_2 types = m8.f0_2.l(integerArrayList != null ? integerArrayList : list);
                    byte[] byteArray = bundle.getByteArray(MediaItem.DrmConfiguration.h);
                    MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(uuid);
                    drmBuilder.licenseUri = licenseUri;
                    // The header map passes through h0_2.a a second time before it is stored.
                    drmBuilder.licenseRequestHeaders = h0_2.a(headers);
                    // Flag d goes to a_9, flag f to c and flag e to b. The targets are not in key
                    // order, so keep these pairs when editing.
                    drmBuilder.a_9 = flagD;
                    drmBuilder.c = flagF;
                    drmBuilder.b = flagE;
                    drmBuilder.a_5 = m8.f0_2.l(types);
                    // The bytes are copied, so later changes to the bundle's array do not reach
                    // the built object.
                    drmBuilder.a_10 = byteArray != null ? Arrays.copyOf(byteArray, byteArray.length) : noBytes;
                    return new MediaItem.DrmConfiguration(drmBuilder);
                }
            case 12:
                // Each missing long defaults to Long.MIN_VALUE + 1, and each missing float
                // defaults to -Float.MAX_VALUE.
                return new d0_2(bundle.getLong(d0_2.a_5, -9223372036854775807L),
                        bundle.getLong(d0_2.b, -9223372036854775807L), bundle.getLong(d0_2.c, -9223372036854775807L),
                        bundle.getFloat(d0_2.d, -3.4028235E38F), bundle.getFloat(d0_2.e, -3.4028235E38F));
            // Restores a LocalConfiguration. Only its URI is required; every nested part may be
            // absent.
            case 13:
                {
                    Bundle drmBundle = bundle.getBundle(MediaItem.LocalConfiguration.e);
                    // When the DRM bundle is absent, the configuration passed on is null.
                    MediaItem.DrmConfiguration drm = drmBundle == null ? null : (MediaItem.DrmConfiguration) MediaItem.DrmConfiguration.a_5.c(drmBundle);
                    Bundle adsBundle = bundle.getBundle(MediaItem.LocalConfiguration.f);
                    // A missing ads bundle leaves the ads configuration null, just like the DRM
                    // part above.
                    v_2 ads = adsBundle != null ? (v_2) v_2.a_5.c(adsBundle) : noAdsConfig;
                    ArrayList streamKeyList = bundle.getParcelableArrayList(MediaItem.LocalConfiguration.g);
                    x0_2 streamKeys;
                    if (streamKeyList == null) {
                        m8.d0_2 ignoredList = m8.f0_2.a;
                        // A missing stream-key list uses the shared empty x0_2.a. The subtitle
                        // list below does the same.
                        streamKeys = x0_2.a;
                    } else {
                        // Each stream key is rebuilt by a new dispatcher with caseId 14, which
                        // runs case 14 of this method.
                        streamKeys = n4.n_2.k(new MultiRoleDispatcher(14), streamKeyList);
                    }
                    ArrayList subtitleList = bundle.getParcelableArrayList(MediaItem.LocalConfiguration.i);
                    x0_2 subtitles;
                    if (subtitleList == null) {
                        m8.d0_2 ignoredList = m8.f0_2.a;
                        subtitles = x0_2.a;
                    } else {
                        // Subtitle entries are rebuilt by the restorer held in i0_2.a, whose
                        // result has the type case 16 builds.
                        subtitles = n4.n_2.k(i0_2.a, subtitleList);
                    }
                    // The URI is required. A missing one throws NullPointerException from
                    // requireNonNull.
                    return new MediaItem.LocalConfiguration(Objects.requireNonNull((Uri) bundle.getParcelable(MediaItem.LocalConfiguration.c)),
                            bundle.getString(MediaItem.LocalConfiguration.d), drm, ads, streamKeys, bundle.getString(MediaItem.LocalConfiguration.h), subtitles, null);
                }
            case 14:
                // Missing ints read as 0.
                return new d1_2(bundle.getInt(d1_2.a, 0), bundle.getInt(d1_2.b, 0), bundle.getInt(d1_2.c, 0));
            // Restores an f0_2 through the builder w_2. Each of its three fields is null when its
            // key is missing.
            case 15:
                {
                    f0_2 ignoredDefault = f0_2.a;
                    w_2 builder = new w_2(10);
                    builder.a_7 = (Uri) bundle.getParcelable(f0_2.b);
                    builder.b_3 = bundle.getString(f0_2.c);
                    builder.c = bundle.getBundle(f0_2.d);
                    return new f0_2(builder);
                }
            // Restores an i0_2. The URI is required, the three strings may be null, and both flag
            // ints default to 0.
            case 16:
                {
                    Uri uri = (Uri) bundle.getParcelable(i0_2.e);
                    // A missing URI throws NullPointerException here, before the builder is made.
                    uri.getClass();
                    String mimeType = bundle.getString(i0_2.f);
                    String language = bundle.getString(i0_2.g);
                    int selectionFlags = bundle.getInt(i0_2.h, 0);
                    int roleFlags = bundle.getInt(i0_2.i, 0);
                    String label = bundle.getString(i0_2.j);
                    String id = bundle.getString(i0_2.k);
                    i1.h0_2 builder = new i1.h0_2(uri);
                    builder.a_5 = mimeType;
                    builder.a_7 = language;
                    builder.a_8 = selectionFlags;
                    builder.b = roleFlags;
                    builder.b_3 = label;
                    builder.b_4 = id;
                    return new i0_2(builder);
                }
            // Restores MediaMetadata. Text fields are read as CharSequence and are null when
            // absent.
            case 17:
                {
                    l0_2 builder = new l0_2();
                    builder.a = bundle.getCharSequence(MediaMetadata.a_5);
                    builder.b = bundle.getCharSequence(MediaMetadata.b);
                    builder.c = bundle.getCharSequence(MediaMetadata.c);
                    builder.d = bundle.getCharSequence(MediaMetadata.d);
                    builder.e = bundle.getCharSequence(MediaMetadata.e);
                    builder.f = bundle.getCharSequence(MediaMetadata.f);
                    builder.g = bundle.getCharSequence(MediaMetadata.g);
                    // The array is cloned below, so the built metadata does not share the bundle's
                    // array.
                    byte[] byteArray = bundle.getByteArray(MediaMetadata.j);
                    String artworkTypeKey = MediaMetadata.C;
                    // containsKey is checked first because getInt would return 0 for a missing
                    // key. A missing artwork type therefore stays null instead of becoming 0.
                    Integer artworkType = bundle.containsKey(artworkTypeKey) ? Integer.valueOf(bundle.getInt(artworkTypeKey)) : null;
                    builder.a_7 = byteArray != null ? (byte[]) byteArray.clone() : noBytes;
                    builder.a_8 = artworkType;
                    builder.a_9 = (Uri) bundle.getParcelable(MediaMetadata.k);
                    builder.h_3 = bundle.getCharSequence(MediaMetadata.v);
                    builder.i_3 = bundle.getCharSequence(MediaMetadata.w);
                    builder.j_4 = bundle.getCharSequence(MediaMetadata.x);
                    builder.k_3 = bundle.getCharSequence(MediaMetadata.A);
                    builder.l_3 = bundle.getCharSequence(MediaMetadata.B);
                    builder.m = bundle.getCharSequence(MediaMetadata.D);
                    // The extras bundle is stored as returned, not copied, and is null when
                    // absent.
                    builder.a_11 = bundle.getBundle(MediaMetadata.G);
                    String userRatingKey = MediaMetadata.h;
                    // The optional fields below are set only when their key is present. Otherwise
                    // the builder keeps its own initial value, so a stored 0 or false differs from
                    // a missing key.
                    if (bundle.containsKey(userRatingKey)) {
                        Bundle ratingBundle = bundle.getBundle(userRatingKey);
                        if (ratingBundle != null) {
                            // A present key that holds something other than a Bundle gives null,
                            // which leaves the rating unset just like a missing key.
                            builder.a_5 = (b1_2) b1_2.a_5.c(ratingBundle);
                        }
                    }
                    String overallRatingKey = MediaMetadata.i;
                    if (bundle.containsKey(overallRatingKey)) {
                        Bundle ratingBundle = bundle.getBundle(overallRatingKey);
                        if (ratingBundle != null) {
                            builder.b_3 = (b1_2) b1_2.a_5.c(ratingBundle);
                        }
                    }
                    String trackNumberKey = MediaMetadata.l;
                    if (bundle.containsKey(trackNumberKey)) {
                        builder.b_4 = bundle.getInt(trackNumberKey);
                    }
                    String totalTrackCountKey = MediaMetadata.m;
                    if (bundle.containsKey(totalTrackCountKey)) {
                        builder.c_3 = bundle.getInt(totalTrackCountKey);
                    }
                    String folderTypeKey = MediaMetadata.n;
                    if (bundle.containsKey(folderTypeKey)) {
                        builder.d_3 = bundle.getInt(folderTypeKey);
                    }
                    String isBrowsableKey = MediaMetadata.F;
                    if (bundle.containsKey(isBrowsableKey)) {
                        builder.a_10 = bundle.getBoolean(isBrowsableKey);
                    }
                    String isPlayableKey = MediaMetadata.o;
                    if (bundle.containsKey(isPlayableKey)) {
                        builder.b_5 = bundle.getBoolean(isPlayableKey);
                    }
                    String recordingYearKey = MediaMetadata.p;
                    if (bundle.containsKey(recordingYearKey)) {
                        builder.e_3 = bundle.getInt(recordingYearKey);
                    }
                    String recordingMonthKey = MediaMetadata.q;
                    if (bundle.containsKey(recordingMonthKey)) {
                        builder.f_3 = bundle.getInt(recordingMonthKey);
                    }
                    String recordingDayKey = MediaMetadata.r;
                    if (bundle.containsKey(recordingDayKey)) {
                        builder.g_3 = bundle.getInt(recordingDayKey);
                    }
                    String releaseYearKey = MediaMetadata.s;
                    if (bundle.containsKey(releaseYearKey)) {
                        builder.h = bundle.getInt(releaseYearKey);
                    }
                    String releaseMonthKey = MediaMetadata.t;
                    if (bundle.containsKey(releaseMonthKey)) {
                        builder.i = bundle.getInt(releaseMonthKey);
                    }
                    String releaseDayKey = MediaMetadata.u;
                    if (bundle.containsKey(releaseDayKey)) {
                        builder.j = bundle.getInt(releaseDayKey);
                    }
                    String discNumberKey = MediaMetadata.y;
                    if (bundle.containsKey(discNumberKey)) {
                        builder.k = bundle.getInt(discNumberKey);
                    }
                    String totalDiscCountKey = MediaMetadata.z;
                    if (bundle.containsKey(totalDiscCountKey)) {
                        builder.l = bundle.getInt(totalDiscCountKey);
                    }
                    String mediaTypeKey = MediaMetadata.E;
                    if (bundle.containsKey(mediaTypeKey)) {
                        builder.m_3 = bundle.getInt(mediaTypeKey);
                    }
                    return new MediaMetadata(builder);
                }
            // Restores an s0_2 rating after checking that the stored rating type is 1.
            case 18:
                {
                    String ignoredKey = s0_2.b;
                    // The condition is true only when the stored rating type is 1.
                    r_2.e(bundle.getInt(b1_2.a, -1) != 1 ? false : accepted);
                    // For example, a stored 42.5 gives new s0_2(42.5F), while a missing key reads
                    // -1 and gives the no-argument constructor.
                    float percent = bundle.getFloat(s0_2.b, -1.0F);
                    // A stored value of exactly -1 cannot be told apart from a missing one. Both
                    // give the no-argument constructor.
                    return percent == -1.0F ? new s0_2() : new s0_2(percent);
                }
            // Chooses the rating class from the stored type, 0 to 3. The whole bundle goes to that
            // class's restorer, which reads the type again.
            case 23:
                {
                    // The mapping is 0 to u_2, 1 to s0_2, 2 to i1.c1_2 and 3 to e1_2. These are
                    // the types whose type checks appear in cases 7, 18, 24 and 25.
                    int ratingType = bundle.getInt(b1_2.a, -1);
                    b1_2 rating;
                    if (ratingType != 0) {
                        if (ratingType != 1) {
                            if (ratingType != 2) {
                                if (ratingType != 3) {
                                    // Any other type, including -1 when the key is missing, throws
                                    // IllegalArgumentException.
                                    throw new IllegalArgumentException(j.i0_2.a("Unknown RatingType: ", ratingType));
                                }
                                rating = (b1_2) e1_2.b_3.c(bundle);
                            } else {
                                rating = (b1_2) i1.c1_2.b_3.c(bundle);
                            }
                        } else {
                            rating = (b1_2) s0_2.b_3.c(bundle);
                        }
                    } else {
                        rating = (b1_2) u_2.b_3.c(bundle);
                    }
                    return rating;
                }
            // Restores an i1.c1_2 star rating after checking that the stored rating type is 2.
            case 24:
                {
                    String ignoredKey = i1.c1_2.b;
                    // The condition is true only when the stored rating type is 2.
                    r_2.e(bundle.getInt(b1_2.a, -1) != 2 ? false : accepted);
                    // A missing maximum defaults to 5. A star value of exactly -1 counts as unset
                    // and gives the constructor that takes only the maximum.
                    int maxStars = bundle.getInt(i1.c1_2.b, 5);
                    float starRating = bundle.getFloat(i1.c1_2.c, -1.0F);
                    // For example, a maximum of 10 with no star value gives new i1.c1_2(10), while
                    // a star value of 7.5 gives new i1.c1_2(7.5F, 10).
                    return starRating == -1.0F ? new i1.c1_2(maxStars) : new i1.c1_2(starRating, maxStars);
                }
            // Restores an e1_2 rating after checking that the stored rating type is 3.
            case 25:
                {
                    String ignoredKey = e1_2.b;
                    // The condition is true only when the stored rating type is 3. The second flag
                    // is read only when the first one is true.
                    r_2.e(bundle.getInt(b1_2.a, -1) != 3 ? false : accepted);
                    return bundle.getBoolean(e1_2.b, false) ? new e1_2(bundle.getBoolean(e1_2.c, false)) : new e1_2();
                }
            // Restores a g1_2. It fills a new instance through i with the window index, duration,
            // position, ad state and placeholder flag, and the first two arguments are always
            // null.
            case 27:
                {
                    // A missing index or position reads as 0, while a missing duration takes
                    // Long.MIN_VALUE + 1.
                    int windowIndex = bundle.getInt(g1_2.a, 0);
                    long durationUs = bundle.getLong(g1_2.b, -9223372036854775807L);
                    long positionInWindowUs = bundle.getLong(g1_2.c, 0L);
                    boolean isPlaceholder = bundle.getBoolean(g1_2.d, false);
                    Bundle adStateBundle = bundle.getBundle(g1_2.e);
                    // A missing nested bundle gives the shared default i1.b_2.a, not null.
                    i1.b_2 adState = adStateBundle != null ? (i1.b_2) i1.b_2.a_8.c(adStateBundle) : i1.b_2.a;
                    g1_2 period;
                    // period and result name the same new object. i fills it in place, and that
                    // reference is returned.
                    g1_2 result = period = new g1_2();
                    period.i(null, null, windowIndex, durationUs, positionInWindowUs, adState, isPlaceholder);
                    return result;
                }
            // Restores an h1_2 by filling a new instance through b. h1_2.e is passed as its first
            // argument and null as its third.
            case 28:
                {
                    Bundle mediaItemBundle = bundle.getBundle(h1_2.a);
                    // A missing media item falls back to the shared default MediaItem.a. A missing live
                    // configuration, in contrast, stays null.
                    MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.a_5.c(mediaItemBundle) : MediaItem.a;
                    // The three time values default to Long.MIN_VALUE + 1 when absent. The
                    // position and both period indices default to 0.
                    long presentationStart = bundle.getLong(h1_2.b_3, -9223372036854775807L);
                    long windowStart = bundle.getLong(h1_2.c, -9223372036854775807L);
                    long elapsedRealtimeOffset = bundle.getLong(h1_2.d_3, -9223372036854775807L);
                    boolean isSeekable = bundle.getBoolean(h1_2.e_3, false);
                    boolean isDynamic = bundle.getBoolean(h1_2.f, false);
                    Bundle liveBundle = bundle.getBundle(h1_2.g);
                    d0_2 liveConfig = liveBundle != null ? (d0_2) d0_2.a_7.c(liveBundle) : noLiveConfig;
                    boolean isPlaceholder = bundle.getBoolean(h1_2.h, false);
                    long defaultPosition = bundle.getLong(h1_2.i, 0L);
                    long duration = bundle.getLong(h1_2.j, -9223372036854775807L);
                    int firstPeriodIndex = bundle.getInt(h1_2.k, 0);
                    int lastPeriodIndex = bundle.getInt(h1_2.l, 0);
                    long positionInFirstPeriod = bundle.getLong(h1_2.m, 0L);
                    h1_2 window;
                    h1_2 result = window = new h1_2();
                    window.b(h1_2.e, mediaItem, null, presentationStart, windowStart, elapsedRealtimeOffset, isSeekable, isDynamic,
                            liveConfig, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriod);
                    // This is set after the call to b, so the restored value is the one left on
                    // the result even if b writes this field.
                    result.d_5 = isPlaceholder;
                    return result;
                }
            // Restores a j1_2 track group from its list of formats and its group id.
            default:
                {
                    // A missing format list gives an empty collection. A missing group id becomes
                    // an empty string.
                    ArrayList formatList = bundle.getParcelableArrayList(j1_2.b);
                    m8.a0_2 formats;
                    if (formatList == null) {
                        m8.d0_2 ignoredList = m8.f0_2.a;
                        formats = x0_2.a;
                    } else {
                        // Each format is rebuilt by the restorer held in t_2.a_5, whose result has
                        // the type case 6 builds.
                        formats = n4.n_2.k(t_2.a_5, formatList);
                    }
                    String groupId = bundle.getString(j1_2.c, "");
                    // The collection becomes a t_2[], and an empty collection gives a zero-length
                    // array.
                    return new j1_2(groupId, (t_2[]) formats.toArray(new t_2[0]));
                }
        }
    }

    /**
     * Returns the component that caseId names, built from or for the given container. Cases 0 to 2
     * read three different ExecutorsRegistrar suppliers on every call.
     */
    @Override
    public Object create(ComponentContainer container) {
        // Cases 0 to 3 ignore the container, cases 4 to 6 and the default pass it to a registrar's
        // static factory, and case 7 asks it for a set.
        switch (caseId) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                // Case 1 reads supplier c and case 2 reads b, so the letters do not follow the
                // case order.
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                {
                    o_2 ignoredExecutor = ExecutorsRegistrar.a;
                    // Returns the shared w8.k_2.INSTANCE, so every call yields the same object.
                    return w8.k_2.INSTANCE;
                }
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            case 6:
                return FirebaseMessagingRegistrar.a(container);
            case 7:
                {
                    // setOf collects every z9.a_2 the container provides, and the set may be
                    // empty.
                    Set set = container.setOf(z9.a_2.class);
                    z9.c_2 instance = z9.c_2.a;
                    // This is a lazily created shared instance. The second check inside the lock
                    // stops two threads that both saw null from each creating and storing an
                    // instance.
                    if (instance == null) {
                        synchronized (z9.c_2.class) {
                            instance = z9.c_2.a;
                            if (instance == null) {
                                instance = new z9.c_2(0);
                                z9.c_2.a = instance;
                            }
                        }
                    }
                    // A new z9.b_2 is made on each call, but all of them share the one z9.c_2
                    // created above.
                    return new z9.b_2(set, instance);
                }
            default:
                // Any caseId outside 0 to 7, negative ones included, reaches the sessions
                // registrar.
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    /**
     * Passes this dispatcher's caseId on to the given object. The value must be a Player.Listener or the cast
     * throws.
     */
    @Override
    public void e(Object value) {
        ((Player.Listener) value).onRepeatModeChanged(caseId);
    }

    /**
     * Supplies a new object on every call. caseId 0 gives a load control over a new allocator; any
     * other caseId gives a random 16-character id string.
     */
    @Override
    public Object get() {
        switch (caseId) {
            case 0:
                // Each call creates its own allocator and load control. No instance is cached on
                // this dispatcher.
                return new DefaultLoadControl(new DefaultAllocator(), 50000, 50000, 2500, 5000, -1, false);
            default:
                {
                    // Twelve random bytes are 96 bits, which Base64 encodes into exactly 16
                    // characters with no padding. Flag value 10 combines URL_SAFE (8) and NO_WRAP
                    // (2), so the result uses '-' and '_' and has no trailing newline.
                    byte[] bytes = new byte[12];
                    // The generator q1.z_2.a_5 is shared, so every call draws fresh bytes from the
                    // same source.
                    q1.z_2.a_5.nextBytes(bytes);
                    return Base64.encodeToString(bytes, 10);
                }
        }
    }

    /**
     * Returns the same value for every task, whatever the task holds.
     */
    @Override
    public Object h(d7.i_2 task) {
        Object ignoredValue = x9.k_2.a_5;
        // The int 403 is boxed to an Integer because the return type is Object, and the task
        // argument is never read.
        return 403;
    }

    /**
     * caseId is the only state and never changes, so every call on one instance takes the same
     * branches.
     */
    public MultiRoleDispatcherLibrary(int caseId) {
        this.caseId = caseId;
    }

    /**
     * Accepts the text and does nothing with it.
     */
    @Override
    public void a(String text) {}

    @Override
    public void invokeCallback(Invocation invocation) {
        // Hands the invocation to SharedInstances.a without looking at it.
        SharedInstances.a(invocation);
    }

    @Override
    public void onReady(String token) {
        // Passes the token straight to InMemoryTokenStorage.a. Nothing is kept on this object.
        InMemoryTokenStorage.a(token);
    }
}
