/*
 * Shows each URL in imageUrls as a full-width image loaded with Glide, and gives each image a
 * ClickRouter carrying that URL so a tap is routed through it. The list reference is kept as
 * given, and a null list yields no rows.
 */
package receiptdetail;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickRouter;
import com.kantarworldpanel.shoppix.R;

import com.bumptech.glide.Glide;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;

import java.util.List;

/**
 * One row per image of the receipt. Tapping an image opens it full screen through ClickRouter,
 * which posts the image's URL.
 */
public final class ReceiptDetailAdapter extends RecyclerView.Adapter<ReceiptDetailAdapter.ImageViewHolder> {

    /** Any ClickRouter action outside 0 to 10 is the receipt image click. */
    public static final int ACTION_OPEN_IMAGE = 11;

    public final ReceiptDetailFragment fragment;
    public final List<String> imageUrls;

    public ReceiptDetailAdapter(ReceiptDetailFragment fragment, List<String> imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setId(R.id.receipt_detail_image_item);
        // Width fills the list while height wraps; adjustViewBounds with FIT_CENTER keeps the
        // image's aspect ratio.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String imageUrl = imageUrls.get(position);
        // Loading into the holder's own view lets Glide drop an earlier request when the row is
        // recycled.
        Glide.with(holder.image.getContext()).load(imageUrl).into(holder.image);
        // Set on every bind so the listener carries the URL of the current position, not one from
        // a recycled row.
        holder.image.setOnClickListener(new ClickRouter(ACTION_OPEN_IMAGE, this, imageUrl));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
