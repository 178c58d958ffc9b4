package app.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import app.event.Priority;

import bitmap.BitmapStore;

import callback.Callback;

import clock.TimeSource;

import com.bumptech.glide.manager.o_2;

import database.DatabaseOpenHelper;

import dbcallback.OpenHelperCallback;

import integrity.ComponentFactory;
import integrity.ServiceTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import pool.ObjectFactory;

import provider.InstanceProvider;

import scheduling.PriorityConfig;
import scheduling.SchedulerSettings;
import scheduling.SchedulingFlag;

import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

/**
 * Default implementations of several factory, provider, callback and bitmap pool interfaces.
 */
public class AppModule implements Callback, ObjectFactory, ComponentFactory, OpenHelperFactory,
        InstanceProvider, BitmapStore {
    public final int type;

    public AppModule(int type) {
        this.type = type;
    }

    @Override
    public Object newComponent() {
        // Returns a new tag on every call.
        return new ServiceTag("IntegrityService");
    }

    @Override
    public OpenHelper createHelper(o_2 configuration) {
        // The configuration fields are unpacked by cast: c is the name, b the Context, d the
        // callback and a the flag. Other field types throw ClassCastException.
        boolean flag = configuration.a;
        String name = (String) configuration.c;
        Context context = (Context) configuration.b;
        OpenHelperCallback callback = (OpenHelperCallback) configuration.d;
        return new DatabaseOpenHelper(context, name, callback, flag);
    }

    @Override
    public void onStart() {
        int type = this.type;
    }

    @Override
    public Object create() {
        // Returns a fresh empty list on every call.
        return new ArrayList<>();
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // Nothing is pooled. obtain and obtainDirty both allocate a new bitmap, so trimMemory and
        // clearMemory have nothing to free.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap obtainDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        // The bitmap is recycled right away, so callers must not draw or read it after release.
        bitmap.recycle();
    }

    @Override
    public void trimMemory(int level) {}

    @Override
    public Object get() {
        // Only DEFAULT, HIGHEST and VERY_LOW are configured. VERY_LOW alone carries the
        // DEVICE_IDLE flag, in a set that cannot be changed.
        TimeSource timeSource = new TimeSource(14);
        HashMap map = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(defaultPriority, new PriorityConfig(30000L, 86400000L, defaultFlags));
        Priority highestPriority = Priority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(highestPriority, new PriorityConfig(1000L, 86400000L, highestFlags));
        Priority veryLowPriority = Priority.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulingFlag[] flags = {SchedulingFlag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(veryLowPriority, new PriorityConfig(86400000L, 86400000L, veryLowFlags));
        // Throws if Priority has more constants than the entries above. A new Priority value needs
        // its own map.put here.
        if (map.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerSettings(timeSource, map);
    }

    @Override
    public void clearMemory() {}

    @Override
    public void onStop() {
        int type = this.type;
    }
}
