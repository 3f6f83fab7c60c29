/*
 * Starts PictureSelector for a single image from the camera or the album. Every pick passes
 * through one shared crop engine, and the result returns under request code CHOOSE_REQUEST. The
 * crop engine creates a cache file and records it as the selection's cut path. It then launches
 * the system crop action to write into that file. The image engine draws the album grid with
 * Glide.
 */
package com.lc.occupationalinjury.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

/**
 * Avatar picking through PictureSelector: one image from the camera or the album, cropped square by
 * the system crop action; the result reaches the activity's onActivityResult as CHOOSE_REQUEST.
 */
public class PictureSelectorUtils {

    /**
     * Camera capture with the shared crop engine; the captured photo comes back through
     * forResultActivity.
     */
    public static void chooseAvatarCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(CROP_ENGINE)
                .forResultActivity(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery pick in single mode capped at one image. IMAGE_ENGINE draws the grid and covers, and
     * the same crop engine follows the pick.
     */
    public static void chooseAvatarAlbum(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(IMAGE_ENGINE)
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(CROP_ENGINE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private static final CropFileEngine CROP_ENGINE = new CropFileEngine() {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // A timestamped file in the app cache, named CROP_ followed by the current
            // milliseconds and .jpg, so each crop writes a new file.
            File out = new File(fragment.requireContext().getCacheDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
            // The selector reads the cut path from the result's "output" extra; a crop app that returns
            // no intent leaves the path set here.
            for (LocalMedia media : SelectorProviders.getInstance().getSelectorConfig().getSelectedResult()) {
                // Every selected item gets the same path; with single selection that is the one
                // image.
                media.setCutPath(out.getAbsolutePath());
            }
            // aspectX and aspectY of 1 ask for a square crop. return-data false with EXTRA_OUTPUT
            // has the cropper write the file rather than return a bitmap. The grant flags let it
            // read the source and write the output.
            Intent intent = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(srcUri, "image/*")
                    .putExtra("crop", "true")
                    .putExtra("aspectX", 1)
                    .putExtra("aspectY", 1)
                    .putExtra("return-data", false)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Started from the selector's own fragment with its requestCode, so the crop result
            // comes back to the selector.
            fragment.startActivityForResult(intent, requestCode);
        }
    };

    /**
     * Glide-backed drawing for the selector's screens. Album covers and grid cells are
     * centre-cropped, and the sized loader scales to maxWidth by maxHeight.
     */
    private static final ImageEngine IMAGE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        // Pauses and resumes all of Glide's requests for that context when the selector asks.
        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };
}
