/*
 * Pages through a list of image URLs, one zoomable PhotoView per page. instantiateItem inflates
 * item_pager_image and attaches tap listeners that close the pager activity. It then starts an
 * asynchronous load whose spinner is driven by ProgressImageLoadingListener. Each page is
 * identified by its inflated root view, which destroyItem later removes from the container.
 */
package com.dalmevex.art.business.auction;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	final AuctionImagePagerActivity activity;
	private LayoutInflater inflater;
    private View  primaryView;
    private ArrayList<String> imageUrls;
    /**
     * The raw list is stored as given, and every element must be a String URL for get(position) to
     * work.
     */
    public ImagePagerAdapter(final AuctionImagePagerActivity activity, final ArrayList imageUrls) {
    	this.activity = activity;
        this.imageUrls = imageUrls;
        inflater = activity.getLayoutInflater();
    }
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return imageUrls.size();
    }
    @Override
    public Object instantiateItem(final ViewGroup view, final int position) {
        // attachToRoot is false because the layout is added to the container explicitly below.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        PhotoView imageView = (PhotoView)imageLayout.findViewById(R.id.image);
        imageView.setOnPhotoTapListener(new PhotoTapListener(this));
        imageView.setOnViewTapListener(new ViewTapListener(this));
        final ProgressBar spinner = (ProgressBar)imageLayout.findViewById(R.id.loading);
        ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView, ArtApplication.getArgbDisplayOptions(),
            new ProgressImageLoadingListener(this, spinner));
        view.addView(imageLayout, 0);
        return imageLayout;
    }
    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        // A page matches its key because instantiateItem returns the very view it added.
        return arg0.equals(arg1);
    }
    @Override
    public void restoreState(final Parcelable arg0, final ClassLoader arg1) {
    }
    @Override
    public Parcelable saveState() {
        // Returning null saves no state, so restoreState has nothing to restore.
        return null;
    }
    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        this.primaryView = (View) object;
    }
}
