/*
 * Turns Notification items into rows for the paginated notifications list, plus a loading footer
 * row. createItemViewHolder inflates each row and hands it the activity and presenter held here.
 * bindItemViewHolder then fills the row from the item at its position and attaches a
 * NotificationClickListener, which reaches the presenter through that holder.
 */
package com.valbelio.kantar.feature.main.notification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.shared.android.adapter.PaginatedFooterViewHolder;
import com.kantarworldpanel.shoppix.R;

import compat.ColorCompat;
import notification.NotificationPresenter;
import paging.PaginatedAdapter;

public final class NotificationAdapter extends PaginatedAdapter {

    /**
     * Passed to every item holder so rows can resolve colours, drawables and strings against it.
     */
    public final Activity activity;
    /**
     * Passed to every item holder; NotificationClickListener reads it back from there to get the
     * event bus, activity and access token.
     */
    public final NotificationPresenter presenter;

    public NotificationAdapter(Activity activity, NotificationPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notification_list_item, parent, false);
        return new NotificationFragment.NotificationItemViewHolder(activity, presenter, view);
    }

    @Override
    public final PaginatedFooterViewHolder createFooterViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_loading_footer, parent, false);
        return new PaginatedFooterViewHolder(view);
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationFragment.NotificationItemViewHolder itemViewHolder = (NotificationFragment.NotificationItemViewHolder) holder;
        // A null item leaves the row untouched. Otherwise every step below writes its field, so a
        // recycled row never keeps the text, colour or listener of an earlier item.
        Notification notification = (Notification) getItem(position);

        if (notification != null) {
            // Highlight unread notifications.
            if ("Read".equals(notification.status)) {
                // Reached only for the exact, case-sensitive status "Read"; a null or any other
                // status takes the gray branch. Both branches write the background so a reused row
                // drops its old look.
                itemViewHolder.background.setBackground(null);
            } else {
                itemViewHolder.background.setBackgroundColor(ColorCompat.getColor(itemViewHolder.activity, R.color.backgroundColorGray));
            }

            // Set all the fields.
            itemViewHolder.heading.setText(notification.notificationHeading);
            itemViewHolder.message.setText(notification.notificationMessage);
            // Any exception while resolving or loading the item's icon falls back to the generic
            // drawable, so the bind does not fail.
            try {
                itemViewHolder.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                                itemViewHolder.activity,
                                notification.getNotificationIcon(itemViewHolder.activity)
                        )
                );
            } catch (Exception e) {
                // Fall back to the generic icon.
                itemViewHolder.icon.setImageDrawable(
                        ContextCompat.getDrawable(
                                itemViewHolder.activity,
                                R.drawable.notifications_generic
                        )
                );
            }
            // The date is formatted with the pattern in common_date_format. A null date clears the
            // text, since a reused row would otherwise still show the previous item's date.
            if (notification.notificationDate != null) {
                itemViewHolder.date.setText(
                        notification.notificationDate.toString(
                                itemViewHolder.activity.getResources().getString(R.string.common_date_format)
                        )
                );
            } else {
                itemViewHolder.date.setText(null);
            }
            // A fresh listener on each bind ties the click to the item now shown in this row.
            itemViewHolder.wrapper.setOnClickListener(new NotificationClickListener(itemViewHolder, notification));
        }
    }

    /**
     * Expects a holder made by createFooterViewHolder and just calls its bind.
     */
    @Override
    public final void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        PaginatedFooterViewHolder holder = (PaginatedFooterViewHolder) viewHolder;
        holder.bind();
    }
}
