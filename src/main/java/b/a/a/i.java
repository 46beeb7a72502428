/*
 * Wraps the SweetAlert dialog so a caller picks the alert type when constructing it, then sets the
 * title and body text with one call each.
 */
package b.a.a;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The screens' alert: a SweetAlertDialog (type 1 error, 2 success); b sets the title, a the content. */
public class i extends SweetAlertDialog {

    public i(Context context, int alertType) {
        super(context, alertType);
    }

    public void b(String text) {
        setTitleText(text);
    }

    public void a(String text) {
        setContentText(text);
    }
}
