/*
 * Background step of sharing a played hand. It parses the stored hand JSON, renders a table image
 * from the first SpotState in the path, and writes that image as a PNG to a timestamped file when
 * external storage is mounted. It then builds a ShareHandRequest from the played game plus the
 * leaderboard user id and sends it synchronously. The outcome goes to the UI thread:
 * ShareFailedRunnable on a null link, otherwise ShareSuccessRunnable with the link and the file,
 * which may be null.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.util.Completion;
import org.apache.commons.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.calnenia.postflopplus.util.json.JsonHandler;
import app.leaderboard.LeaderboardRegistry;
import veltenix.ShareHandLink;
import veltenix.ShareHandRequest;
import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;
import veltenix.VelteNixService;
import app.game.SpotData;
import app.game.SpotState;
import app.tablerender.NashTableRenderer;

/**
 * Renders the hand's table image to a cache file, posts the hand to VelteNixService and reports
 * the result on the UI thread. The image is optional: the upload still happens when no file was
 * written.
 */
public class ShareHandImageThread extends Thread {

    /**
     * Package-private because ShareFailedRunnable uses it for its dialog. run also uses it to post
     * results to the UI thread.
     */
    final Activity activity;

    private final PlayedGame playedGame;

    /**
     * Either may be null. Both are passed unchanged into the request.
     */
    private final VelteNixColorType colorType;
    private final ShareHandTagType tagType;

    private final NashTableRenderer gameTableRenderer;

    /**
     * ShareSuccessRunnable casts this to ShareHandSuccessListenerImpl, so any other implementation
     * fails there with ClassCastException.
     */
    final SharedHandsMarkerInterface onSuccessListener;
    /**
     * Run by ShareFailedRunnable before it shows its dialog.
     */
    final Completion onErrorListener;

    public ShareHandImageThread(PlayedGame playedGame, NashTableRenderer gameTableRenderer, Activity activity, ShareHandTagType tagType, VelteNixColorType colorType, Completion onErrorListener, SharedHandsMarkerInterface onSuccessListener) {
        this.playedGame = playedGame;
        this.gameTableRenderer = gameTableRenderer;
        this.activity = activity;
        this.tagType = tagType;
        this.colorType = colorType;
        this.onErrorListener = onErrorListener;
        this.onSuccessListener = onSuccessListener;
    }

    @Override
    public void run() {
        // A null parse result skips the image entirely, but the request is still sent.
        SpotData parsedSpotData = JsonHandler.fromJson(SpotData.class, playedGame.getJson());

        FileOutputStream fos = null;
        File file  = null;
        if (parsedSpotData != null) {
            SpotState firstSpotState = null;
            // Only the first SpotState in the path is drawn. If the path holds none, no image is
            // made.
            for (SpotNode spotNode : parsedSpotData.getPath()) {
                if (spotNode instanceof SpotState) {
                    firstSpotState = (SpotState) spotNode;
                    break;
                }
            }

            if (firstSpotState != null) {
                parsedSpotData.getAvailableSpot().getFormat();
                Bitmap bitmap = gameTableRenderer.renderTableImages(parsedSpotData.getMetadata(), firstSpotState, false).getDefaultTableImage();

                Context context = activity;

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 is ignored for lossless PNG. The bytes are kept in memory so the
                // bitmap can be recycled before the file write.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[]  byteArray = stream.toByteArray();
                bitmap.recycle();

                // Without mounted external storage the file stays null, and the link is shared
                // without an image.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dir = new File(context.getExternalCacheDir(), "/external_sharehand");
                    dir.mkdirs(); //Create if not already created
                    // The millisecond timestamp gives each share its own file name.
                    file = new File(dir, "external_share_" + System.currentTimeMillis() +  ".png");

                    try {
                        fos = new FileOutputStream(file);
                        fos.write(byteArray);
                    } catch (FileNotFoundException e) {
                        // On a write failure no image is shared; the request is still sent
                        // without a file.
                        file = null;
                    } catch (IOException e) {
                        // Any other write error also drops the image, so a partly written file is
                        // never handed on.
                        file = null;
                    } finally {
                        // closeQuietly tolerates the null stream that remains when the
                        // FileOutputStream constructor threw.
                        IOUtils.closeQuietly(fos);
                    }
                }
            }
        }

        // The network request runs here on the worker thread, after the image step and whatever
        // its outcome.
        VelteNixService shareHandService = new VelteNixService(activity);

        LeaderboardRegistry leaderboardRegistry = new LeaderboardRegistry(activity);
        ShareHandRequest shareHandRequest = new ShareHandRequest(
                leaderboardRegistry.getUserId(), System.currentTimeMillis(), playedGame.getSpotGuid(), playedGame.getJson(),
                playedGame.getHeroCard1(), playedGame.getHeroCard2(), playedGame.getBoardCard1(), playedGame.getBoardCard2(),
                playedGame.getBoardCard3(), playedGame.getBoardCard4(), playedGame.getBoardCard5(), playedGame.getHeroPosition(),
                playedGame.getVillainPosition(), playedGame.getIpPosition(), playedGame.getOopPosition(), playedGame.getFormat(),
                playedGame.getType(), playedGame.getStacksize(), playedGame.getTablesize(), playedGame.getBigBlind(), playedGame.getPot(),
                playedGame.getAnte(), playedGame.getPreflopStartingStacksize(), tagType, colorType);
        // Blocks until the service answers. A null link is treated as failure.
        ShareHandLink externalHandLink = shareHandService.shareHandExternally(shareHandRequest);

        if (externalHandLink == null) {
            activity.runOnUiThread(new ShareFailedRunnable(ShareHandImageThread.this));
            return;
        }

        // file is null whenever no image was written.
        activity.runOnUiThread(new ShareSuccessRunnable(ShareHandImageThread.this, externalHandLink, file));
    }
}
