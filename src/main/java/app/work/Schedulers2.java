/*
 * Hands eligible work specs to a list of schedulers after recording them as scheduled. Inside a
 * transaction it reads two lists from the WorkSpec DAO and marks the capped list with one shared
 * timestamp. It then gives the capped list to schedulers with limited slots and the full list to
 * the rest.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import workcore.Configuration;
import workcore.Logger2;
import workmodel.WorkSpec;
import workmodel.WorkSpecDao;

public abstract class Schedulers2 {
    public static final int DEFAULT_ID = 0;

    static {
        Logger2.tag("Schedulers");
    }

    public static void scheduleEligibleWork(Configuration configuration, WorkDatabase workDatabase, List list) {
        ArrayList eligibleWork;
        ArrayList allEligibleWork;
        // A null or empty scheduler list returns before any database access.
        if (list == null || list.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.n();
        // The limited work is marked as scheduled within a single transaction.
        workDatabase.c();
        try {
            eligibleWork = workSpecDao.getEligibleWork(configuration.schedulerLimit);
            // Both lists are read before any markScheduled call, so the marking loop cannot change
            // what either list holds.
            allEligibleWork = workSpecDao.getAllEligibleWork();
            if (eligibleWork.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                Iterator it = eligibleWork.iterator();
                while (it.hasNext()) {
                    workSpecDao.markScheduled(currentTimeMillis, ((WorkSpec) it.next()).id);
                }
            }
            workDatabase.h();
        } finally {
            // This runs even when a query or update throws. In that case h() is skipped, and the
            // exception leaves the method before any scheduler is called.
            workDatabase.f();
        }
        // Schedulers with limited slots get the limited list, the others get all eligible work.
        if (eligibleWork.size() > 0) {
            WorkSpec[] workSpecArr = (WorkSpec[]) eligibleWork.toArray(new WorkSpec[eligibleWork.size()]);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Scheduler scheduler = (Scheduler) it2.next();
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(workSpecArr);
                }
            }
        }
        // Each scheduler receives at most one of the two arrays, depending on hasLimitedSlots;
        // when a list is empty, its group of schedulers gets nothing.
        if (allEligibleWork.size() > 0) {
            WorkSpec[] workSpecArr2 = (WorkSpec[]) allEligibleWork.toArray(new WorkSpec[allEligibleWork.size()]);
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                Scheduler scheduler2 = (Scheduler) it3.next();
                if (!scheduler2.hasLimitedSlots()) {
                    scheduler2.schedule(workSpecArr2);
                }
            }
        }
    }
}
