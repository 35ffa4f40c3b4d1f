/*
 * Shows one recycle-bin entry at full width. newInstance puts the item into the fragment
 * arguments, and onCreateView reads it back, fills the preview and details, and wires three
 * buttons. Restore and delete go to the activity-scoped RecycleBinVM, whose background work and
 * result LiveData outlive this dialog, so each button can dismiss right away. Share sends the
 * protected file to another app through a FileProvider URI.
 */
package com.example.recycle15.popup.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.example.recycle15.R;
import com.example.recycle15.adapter.MediaListAdapter;
import com.example.recycle15.adapter.RecycleBinAdapter;
import com.example.recycle15.databinding.DialogBinFilePreviewBinding;
import com.example.recycle15.vm.RecycleBinVM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import entity.RecycleItem;

/**
 * 回收站文件预览：还原、删除、分享
 */
public class MediaPreDialog extends DialogFragment {

    public static final String ARG_ITEM = "recycleItem";

    public DialogBinFilePreviewBinding binding;
    public RecycleItem item;

    public static MediaPreDialog newInstance(RecycleItem item) {
        MediaPreDialog dialog = new MediaPreDialog();
        Bundle args = new Bundle();
        // The arguments are restored along with the fragment, so the item is still there when the
        // system re-creates it.
        args.putSerializable(ARG_ITEM, item);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "MediaPreDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bin_file_preview, container, false);
        item = (RecycleItem) requireArguments().getSerializable(ARG_ITEM);
        bindMedia();
        // Scoping to requireActivity gives the same RecycleBinVM instance the hosting activity
        // observes, so it receives the recover and delete results.
        RecycleBinVM viewModel = new ViewModelProvider(requireActivity()).get(RecycleBinVM.class);
        binding.ivItemRecover.setOnClickListener(v -> {
            viewModel.recover(item);
            dismiss();
        });
        binding.ivItemDelete.setOnClickListener(v -> {
            viewModel.delete(item);
            dismiss();
        });
        binding.ivItemShare.setOnClickListener(v -> {
            share();
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart has already created the dialog, so getDialog is non-null here. The
        // transparent background lets the layout draw its own, and MATCH_PARENT replaces the
        // theme's default width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("SimpleDateFormat")
    public final void bindMedia() {
        // Videos play inline from the protected copy and start at once. Anything else is decoded
        // as a still image through RecycleBinAdapter.loadPreview.
        if (RecycleBinAdapter.isVideo(item)) {
            binding.mediaImg.setVisibility(View.GONE);
            binding.mediaVideo.setVisibility(View.VISIBLE);
            binding.mediaVideo.setVideoPath(item.getProtectPath());
            binding.mediaVideo.start();
        } else {
            binding.mediaVideo.setVisibility(View.GONE);
            binding.mediaImg.setImageBitmap(RecycleBinAdapter.loadPreview(item, 1080));
        }
        binding.fileOringalPath.setText(item.getOriginalPath());
        binding.fileSize.setText(MediaListAdapter.formatSize(item.getFileSize()));
        // deleteTime is read as epoch milliseconds and shown in the device's default time zone and
        // locale, which is why the SimpleDateFormat lint is suppressed.
        binding.fileDeleteTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getDeleteTime())));
    }

    public final void share() {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.example.recycle15.fileprovider", new File(item.getProtectPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(item.getMimeType());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, item.getFileName()));
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped before super, while the binding still holds the video view.
        binding.mediaVideo.stopPlayback();
        super.onDestroyView();
    }
}
