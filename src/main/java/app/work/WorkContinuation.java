/*
 * Holds an ordered list of work requests with their ids as strings, together with the
 * OpenWebPageEvent it was built from. The constructor fills allNames and names with the same id
 * strings in request order. hasCycle adds allNames to a caller's set and tests that set against
 * the set returned by newSet.
 */
package app.work;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import util.StringUtils;
import workcore.Logger2;
import workcore.WorkRequest;

public final class WorkContinuation extends StringUtils {
    public final List requests;
    public final OpenWebPageEvent workManager;
    public final ArrayList allNames;
    public boolean enqueued = false;
    public final ArrayList names;

    static {
        Logger2.tag("WorkContinuationImpl");
    }

    public WorkContinuation(OpenWebPageEvent openWebPageEvent, List list) {
        super(0);
        this.workManager = openWebPageEvent;
        this.requests = list;
        this.allNames = new ArrayList(list.size());
        this.names = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String name = ((WorkRequest) list.get(i)).id.toString();
            this.allNames.add(name);
            this.names.add(name);
        }
    }

    /**
     * newSet returns an empty set, so no name matches. The method then removes allNames from the
     * caller's set, including any names that set held before the call, and returns false.
     */
    public static boolean hasCycle(WorkContinuation workContinuation, HashSet hashSet) {
        hashSet.addAll(workContinuation.allNames);
        HashSet otherNames = newSet(workContinuation);
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (otherNames.contains((String) it.next())) {
                return true;
            }
        }
        hashSet.removeAll(workContinuation.allNames);
        return false;
    }

    public static HashSet newSet(WorkContinuation workContinuation) {
        HashSet hashSet = new HashSet();
        // Throws NullPointerException when given null.
        workContinuation.getClass();
        return hashSet;
    }
}
