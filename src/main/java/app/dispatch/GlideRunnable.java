package app.dispatch;

import java.util.List;

/**
 * Passes items to d_2.l. Every mode value takes the same call, so mode does not change behaviour.
 */
public final class GlideRunnable
implements Runnable {
    public final int mode;
    public final List items;

    public GlideRunnable(int mode, List list) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                com.bumptech.glide.d_2.l((List)this.items);
                return;
            }
            case 0: {
                com.bumptech.glide.d_2.l((List)this.items);
                return;
            }
            case 1: {
                com.bumptech.glide.d_2.l((List)this.items);
                return;
            }
            case 2: 
        }
        com.bumptech.glide.d_2.l((List)this.items);
    }
}
