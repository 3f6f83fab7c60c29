/*
 * Feeds the banner with pages built in code. onCreateHolder makes a bare ImageView that fills its
 * parent and centre-crops. onBindView turns the BannerItem's banner_file into a URL with
 * ImageUtils.getImageUrl and loads it through Glide.
 */
package com.lc.occupationalinjury.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lc.occupationalinjury.bean_entity.BannerItem;
import com.lc.occupationalinjury.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages: one full-size image per BannerItem.
 */
public class ImageNetAdapter extends BannerAdapter<BannerItem, ImageNetAdapter.BannerViewHolder> {

    public ImageNetAdapter(Context context, List<BannerItem> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerItem data, int position, int size) {
        // Glide.with(view) ties the load to the view's lifecycle, and loading into a reused view
        // replaces that view's earlier request.
        Glide.with(holder.imageView).load(ImageUtils.getImageUrl(data.banner_file)).into(holder.imageView);
    }

    /**
     * Keeps the ImageView typed, so onBindView needs no cast of itemView.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
