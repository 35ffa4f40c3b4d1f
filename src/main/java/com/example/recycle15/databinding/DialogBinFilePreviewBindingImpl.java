/*
 * Generated data-binding class for the recycle-bin file preview dialog layout. The static id table
 * gives each view a slot, mapBindings fills a 10-entry array from the inflated root, and the
 * second constructor casts those entries into the superclass fields. With no layout variables,
 * only a dirty flag is tracked: invalidateAll raises it, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package com.example.recycle15.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBinFilePreviewBindingImpl extends DialogBinFilePreviewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the RConstraintLayout root and slots 1 to 9 are the nine mapped views, which
        // is why mapBindings is asked for 10 entries.
        sViewsWithIds.put(com.example.recycle15.R.id.media_scroll_view, 1);
        sViewsWithIds.put(com.example.recycle15.R.id.media_video, 2);
        sViewsWithIds.put(com.example.recycle15.R.id.media_img, 3);
        sViewsWithIds.put(com.example.recycle15.R.id.file_oringal_path, 4);
        sViewsWithIds.put(com.example.recycle15.R.id.file_size, 5);
        sViewsWithIds.put(com.example.recycle15.R.id.file_delete_time, 6);
        sViewsWithIds.put(com.example.recycle15.R.id.ivItemRecover, 7);
        sViewsWithIds.put(com.example.recycle15.R.id.ivItemDelete, 8);
        sViewsWithIds.put(com.example.recycle15.R.id.ivItemShare, 9);
    }
    // views
    @NonNull
    public final com.ruffian.library.widget.RConstraintLayout mboundView0;

    public DialogBinFilePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example media_video is mapped to 2, so bindings[2] is the VideoView passed last to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DialogBinFilePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so file_delete_time (slot 6) comes
        // first; changing either the table or this order without the other causes a
        // ClassCastException or a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (widget.FileInfoView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.VideoView) bindings[2]
            );
        this.mboundView0 = (com.ruffian.library.widget.RConstraintLayout) bindings[0];
        // The root's own tag is cleared and setRootTag then attaches this binding to root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding as dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for everything, as there are no variables to track
                // individually.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, execution only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
