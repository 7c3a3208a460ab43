/*
 * Fetches a remote image for a caller that wants it as a Drawable. The constructor only stores the
 * activity, URL and listener. execute runs doInBackground on a worker thread, and AsyncTask then
 * passes its result to onPostExecute on the main thread, the only place that calls the listener.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.ec.union.ad.sdk.Ut;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads the image at a URL off the main thread and hands it, as a Drawable, to the listener on the
 * main thread. An image that can't be read is logged and not handed on.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {
    private final Activity mActivity;
    private final String mUrl;
    private final IImageLoadRecivedListener mListener;

    public interface IImageLoadRecivedListener {
        void onRecived(Drawable drawable);
    }

    public ImageLoadTask(Activity activity, String url, IImageLoadRecivedListener listener) {
        mActivity = activity;
        mUrl = url;
        mListener = listener;
    }

    @Override
    protected Drawable doInBackground(Void... voids) {
        // try-with-resources closes the stream on both paths; any exception, from a malformed URL
        // to a failed read, lands in the catch and becomes a null result.
        try (InputStream in = new URL(mUrl).openStream()) {
            // Passing the activity's resources gives the drawable the screen's density.
            return new BitmapDrawable(mActivity.getResources(), BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Ut.logI("image load failed: " + mUrl + " " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        // Null marks a failed fetch, so the listener hears nothing in that case; a null listener
        // is also tolerated.
        if (drawable != null && mListener != null) {
            mListener.onRecived(drawable);
        }
    }
}
