/*
 * Shares a played hand through a share service in one of two ways: with a named opponent, or as an
 * external link with a picture of the table. Each public method starts a background thread that
 * builds a request from the played game's fields plus the tag and colour types, and calls the
 * service on that thread. The result comes back on the UI thread through the success or error
 * listener, and a failure also shows a dialog. Before the external path asks for a link, it
 * decodes the stored hand JSON, renders its first new-street node and writes that image as a PNG
 * through writeToFile.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;

import com.calnenia.postflopplus.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.sharedhands.ExternalShareHandRequest;
import com.calnenia.postflopplus.sharedhands.ShareHandFailedException;
import com.calnenia.postflopplus.sharedhands.ShareHandRequest;
import com.calnenia.postflopplus.sharedhands.ShareHandService;
import com.calnenia.postflopplus.sharedhands.ShareHandTagType;
import com.calnenia.postflopplus.sharedhands.VelteNixColorType;
import com.calnenia.postflopplus.training.NewStreetNode;
import com.calnenia.postflopplus.training.Spot;
import com.calnenia.postflopplus.training.SpotNode;
import com.calnenia.postflopplus.training.renderers.gto.GtoTrainingGameTableRenderer;
import com.calnenia.postflopplus.ui.challenges.GenericFailureMessageDialog;
import org.apache.commons.io.IOUtils;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;
import com.calnenia.postflopplus.util.json.JsonHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import veltenix.ShareHandLink;

public class ShareHandsHelper {

    /**
     * Returns at once, and the listeners fire later on the UI thread. Only
     * ShareHandFailedException is caught here, so onError and the dialog cover just that failure.
     */
    public static void shareHand(Activity activity, String opponentUserId, PlayedGame playedGame, ShareHandTagType tagType, VelteNixColorType colorType, ValvirexPlusGeneralListener onSuccess, ValvirexPlusGeneralListener onError) {
        // The service call runs off the UI thread, and each callback is posted back with
        // runOnUiThread so that listeners and dialogs can touch views.
        new Thread() {
            public void run() {
                ShareHandService shareHandService = new ShareHandService(activity);

                LeaderboardRegistry registry = new LeaderboardRegistry(activity);
                ShareHandRequest shareHandRequest = new ShareHandRequest(registry.getUserId(), opponentUserId, System.currentTimeMillis(), playedGame.getSpotGuid(),
                        playedGame.getJson(), playedGame.getHeroCard1(), playedGame.getHeroCard2(), playedGame.getBoardCard1(), playedGame.getBoardCard2(), playedGame.getBoardCard3(),
                        playedGame.getBoardCard4(), playedGame.getBoardCard5(), playedGame.getHeroPosition(), playedGame.getVillainPosition(), playedGame.getIpPosition(), playedGame.getOopPosition(),
                        playedGame.getFormat(), playedGame.getType(), playedGame.getStacksize(), playedGame.getTablesize(), playedGame.getBigBlind(), playedGame.getPot(), playedGame.getAnte(),
                        playedGame.getPreflopStartingStacksize(), tagType, colorType);
                try {
                    shareHandService.shareHand(shareHandRequest);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onEvent();
                        }
                    });
                } catch (ShareHandFailedException ex) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The error listener runs before the dialog is shown, and the dialog
                            // shows the exception's message.
                            onError.onEvent();
                            new GenericFailureMessageDialog(activity, "FAILED TO SHARE", ex.getMessage()).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The image file given to onSuccess may be null: when parsing yields no hand, when the path
     * has no NewStreetNode, or when writeToFile returns null. The link is still requested in all
     * of these cases.
     */
    public static void externalShareHand(Activity activity, PlayedGame playedGame, ShareHandTagType tagType, VelteNixColorType colorType, OnSuccessfulExternalShareLinkCreatedListener onSuccess, ValvirexPlusGeneralListener onError) {
        //Determine device pixel width for the render
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The table image is rendered at the display's full pixel width, read from the default
        // display's metrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int renderDeviceWidth = displayMetrics.widthPixels;

        // The renderer is built on the calling thread before the worker starts, and the worker
        // only uses it to draw.
        GtoTrainingGameTableRenderer gameTableRenderer = new GtoTrainingGameTableRenderer(activity, renderDeviceWidth);

        new Thread() {
            public void run() {
                Spot hand = JsonHandler.fromJson(playedGame.getJson(), Spot.class);

                File externalShareTableImageFile = null;
                if (hand != null) {
                    NewStreetNode newStreetNode = null;
                    // Only the first new-street node in the hand's path is rendered, and the loop
                    // stops as soon as it finds one.
                    for (SpotNode node : hand.getPath()) {
                        if (node instanceof NewStreetNode) {
                            newStreetNode = (NewStreetNode) node;
                            break;
                        }
                    }
                    if (newStreetNode != null) {
                        // The bitmap is the renderer's default table image for that street, using
                        // the spot's format and false for the last argument.
                        Bitmap renderedTable = gameTableRenderer.renderNewStreet(hand.getMetadata(), newStreetNode, hand.getAvailableSpot().getFormat(), false).getDefaultTableImage();
                        externalShareTableImageFile = writeToFile(renderedTable, activity);
                    }
                }
                // A copy assigned only once, so the UI-thread Runnable below can capture it.
                final File finalExternalShareTableImageFile = externalShareTableImageFile;

                ShareHandService shareHandService = new ShareHandService(activity);

                LeaderboardRegistry registry = new LeaderboardRegistry(activity);
                ExternalShareHandRequest externalShareHandRequest = new ExternalShareHandRequest(registry.getUserId(), System.currentTimeMillis(), playedGame.getSpotGuid(),
                        playedGame.getJson(), playedGame.getHeroCard1(), playedGame.getHeroCard2(), playedGame.getBoardCard1(), playedGame.getBoardCard2(), playedGame.getBoardCard3(),
                        playedGame.getBoardCard4(), playedGame.getBoardCard5(), playedGame.getHeroPosition(), playedGame.getVillainPosition(), playedGame.getIpPosition(), playedGame.getOopPosition(),
                        playedGame.getFormat(), playedGame.getType(), playedGame.getStacksize(), playedGame.getTablesize(), playedGame.getBigBlind(), playedGame.getPot(), playedGame.getAnte(),
                        playedGame.getPreflopStartingStacksize(), tagType, colorType);

                // The service signals failure by returning null here rather than by throwing, and
                // the null check below relies on that.
                final ShareHandLink externalShareHandResponse = shareHandService.shareExternalHand(externalShareHandRequest);

                if (externalShareHandResponse == null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onError.onEvent();
                            new GenericFailureMessageDialog(activity, "FAILED TO SHARE", "Failed to create an external sharing link for this hand. Please try again.").show();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // buildUrl turns the returned link into the URL string given to the
                            // listener together with the image file.
                            onSuccess.onEvent(externalShareHandResponse.buildUrl(), finalExternalShareTableImageFile);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Encodes the bitmap as a PNG and saves it under external_sharehand in the app's external
     * cache directory. It returns the new file, or null if external storage is not mounted or the
     * write fails.
     */
    private static File writeToFile(Bitmap image, Activity activity) {
        File outputFile = null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // For PNG, a lossless format, the quality value of 100 has no effect.
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // The bitmap's pixels are freed once the bytes are in hand, so the bitmap cannot be drawn
        // again after this call.
        image.recycle();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File baseDir = activity.getExternalCacheDir();
            File sharehandDir = new File(baseDir, "/external_sharehand");
            // mkdirs returns false when the directory already exists, and its result is not
            // checked; a real failure to create it shows up as an exception when the file is
            // opened.
            sharehandDir.mkdirs();

            FileOutputStream fos = null;
            // A millisecond timestamp in the name keeps files from earlier shares from being
            // overwritten, e.g. external_share_<millis>.png.
            outputFile = new File(sharehandDir, "external_share_" + System.currentTimeMillis() + ".png");
            // On a write error no file is returned, and the finally block still closes the
            // stream.
            try {
                try {
                    fos = new FileOutputStream(outputFile);
                    fos.write(byteArray);
                } catch (FileNotFoundException e) {
                    outputFile = null;
                } catch (IOException e) {
                    outputFile = null;
                }
            } finally {
                // closeQuietly ignores a null stream (when opening failed) and swallows errors on
                // close.
                IOUtils.closeQuietly(fos);
            }
        }
        return outputFile;
    }

}
