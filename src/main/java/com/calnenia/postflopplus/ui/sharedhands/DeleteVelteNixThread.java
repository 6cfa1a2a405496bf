/*
 * Background thread that asks the adapter's share-hand service to delete the hand, using the user
 * id and the hand's share hand id; the call's result is not used.
 */
package com.calnenia.postflopplus.ui.sharedhands;

public class DeleteVelteNixThread extends Thread {
    final ConfirmDeleteListener confirm;

    public DeleteVelteNixThread(ConfirmDeleteListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public final void run() {
        SharedHandsAdapter.getShareHandService(confirm.dialogListener.adapter).deleteVelteNix(SharedHandsAdapter.getUserId(confirm.dialogListener.adapter), confirm.dialogListener.velteNix.getShareHandId());
    }
}
