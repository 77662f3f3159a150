/*
 * Positive-button handler for the disconnect confirmation: it asks the activity to end the
 * connection, then closes the dialog.
 */
package listeners;

import com.lantavia.global_soft_lab.speedprovpn.activity.MainActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public class DisconnectClickListener implements AbstractDialog.OnClickListener {
    private final MainActivity activity;

    public DisconnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Disconnect runs before dismiss, so the activity's state is already reset by the time the
        // dialog disappears.
        activity.disconnect();
        dialogInterface.dismiss();
    }
}
