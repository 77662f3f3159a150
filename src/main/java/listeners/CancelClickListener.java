/*
 * Dialog button handler that does nothing but dismiss the dialog it was attached to; all other
 * state is left as it was.
 */
package listeners;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public class CancelClickListener implements AbstractDialog.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
