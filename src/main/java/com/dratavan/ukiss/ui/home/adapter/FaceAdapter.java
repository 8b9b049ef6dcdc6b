/*
 * Supplies a grid or list widget with one cell per available face, showing its icon image and
 * name. getView inflates or reuses a cell, loads the face's icon frame from its file path and
 * stores the FaceInfo on the cell's clickable layout. The adapter itself is the click handler,
 * reading that stored FaceInfo back and passing it to the registered OnFaceClickListener.
 */
package com.dratavan.ukiss.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.core.bean.FaceInfo;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.utils.ImageLoader;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.util.List;

/**
 * One instance handles clicks for every cell, telling cells apart by the FaceInfo tag each one
 * carries.
 */
public class FaceAdapter extends BaseAdapter implements View.OnClickListener {

    private OnFaceClickListener listener;

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    private Context context;
    private List<FaceInfo> faces;

    public FaceAdapter(Context context, List<FaceInfo> faces) {
        this.faces = faces;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (faces == null) {
            return 0;
        }
        return faces.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;
        // A new cell is inflated only when there is no recycled view; its views are looked up once
        // and kept in the holder tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_face, null);
            holder.image = (ImageView) view.findViewById(R.id.face_image);
            holder.name = (TextView) view.findViewById(R.id.face_name);
            holder.layout = view.findViewById(R.id.face_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FaceInfo faceInfo = faces.get(i);
        // The tag and listener are set on every bind, so a recycled cell always reports the face
        // it now shows.
        holder.layout.setTag(faceInfo);
        holder.layout.setOnClickListener(this);
        // The icon frame index picks which of the face's images stands for it in the picker.
        File iconPath = new File(faceInfo.getFacePath(faceInfo.getIconImageIndex()));

        ImageLoader.loadFile(BasicConfig.INSTANCE.getAppContext(), iconPath, holder.image);
        holder.name.setText(faceInfo.getCNName());

        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set are ignored.
        if (listener != null) {
            FaceInfo faceInfo = (FaceInfo) view.getTag();
            listener.onFaceClick(faceInfo);
        }
    }

    /**
     * Caches the cell's three views so recycled cells skip findViewById.
     */
    private class ViewHolder {
        private ImageView image;
        private TextView name;
        private View layout;
    }

    public interface OnFaceClickListener {
        void onFaceClick(FaceInfo faceInfo);
    }
}
