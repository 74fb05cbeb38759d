// Stand-in for androidx.appcompat.app.AlertDialog.Builder (obfuscated, with the other names the code calls it by).
package e;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class p_2 {
    public final DialogParams params;
    public final l_2 a;

    public p_2(Context context) {
        this(context, 0);
    }

    public p_2(Context context, int theme) {
        params = new DialogParams(context, theme);
        a = params;
    }

    private CharSequence text(int resId) {
        return params.context.getText(resId);
    }

    public p_2 setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public p_2 setTitle(int resId) {
        return setTitle(text(resId));
    }

    public p_2 setTitleRes(int resId) {
        return setTitle(text(resId));
    }

    /** Title. */
    public p_2 p(int resId) {
        return setTitle(text(resId));
    }

    public p_2 setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public p_2 setMessage(int resId) {
        return setMessage(text(resId));
    }

    public p_2 setMessageText(CharSequence message) {
        return setMessage(message);
    }

    public p_2 setMessageRes(int resId) {
        return setMessage(text(resId));
    }

    /** Message. */
    public p_2 i(int resId) {
        return setMessage(text(resId));
    }

    public p_2 setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public p_2 setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text(resId), listener);
    }

    public p_2 setPositiveText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public p_2 setPositiveLabel(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /** Positive button. */
    public p_2 m(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /** Positive button. */
    public p_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public p_2 setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.e = text;
        params.c = listener;
        return this;
    }

    public p_2 setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text(resId), listener);
    }

    public p_2 setNegativeText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public p_2 setNegativeLabel(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** Negative button. */
    public p_2 k(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** Negative button. */
    public p_2 d(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public p_2 setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        params.adapter = adapter;
        params.itemListener = listener;
        params.singleChoice = false;
        return this;
    }

    /** List of items. */
    public p_2 h(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return setAdapter(adapter, listener);
    }

    /** Single-choice list with the checked item. */
    public p_2 n(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        setAdapter(adapter, listener);
        params.singleChoice = true;
        params.checkedItem = checkedItem;
        return this;
    }

    public p_2 setChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        return n(new ArrayAdapter<>(params.context, android.R.layout.simple_list_item_single_choice, items),
                checkedItem, listener);
    }

    public p_2 setView(View view) {
        params.view = view;
        return this;
    }

    protected q_2 newDialog(Context context, int theme) {
        return new q_2(context, theme);
    }

    public q_2 create() {
        DialogParams p = params;
        q_2 dialog = newDialog(p.context, p.theme);
        if (p.title != null) {
            dialog.setTitle(p.title);
        }
        if (p.text() != null) {
            dialog.setMessage(p.text());
        }
        if (p.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
        }
        if (p.e != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.e, p.c);
        }
        if (p.adapter != null) {
            ListView list = new ListView(p.context);
            list.setAdapter(p.adapter);
            if (p.singleChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (p.checkedItem >= 0) {
                    list.setItemChecked(p.checkedItem, true);
                }
            }
            list.setOnItemClickListener((parent, row, position, id) -> {
                if (p.itemListener != null) {
                    p.itemListener.onClick(dialog, position);
                }
                if (!p.singleChoice) {
                    dialog.dismiss();
                }
            });
            dialog.setView(list);
        } else if (p.view != null) {
            dialog.setView(p.view);
        }
        dialog.setCancelable(p.cancelable && p.a_16);
        return dialog;
    }

    public q_2 show() {
        q_2 dialog = create();
        dialog.show();
        return dialog;
    }

    public q_2 showDialog() {
        return show();
    }

    /** Show. */
    public q_2 g() {
        return show();
    }
}
