/*
 * Keeps a list of publish subjects under each tag, one subject per register call, and post sends a
 * value to every subject currently under that tag. register and unregister change the map while
 * holding the instance lock. post copies the list under that lock and emits outside it. A subject
 * delivers only to subscribers attached before the post, so nothing posted earlier is replayed,
 * and a post to a tag with no subjects is dropped.
 */
package com.cyvimex.common.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: every subscriber registered under an event name gets what is posted to it.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final HashMap<Object, List<Subject>> subjectMapper = new HashMap<>();

    public static RxBus getInstance() {
        return instance;
    }

    /**
     * Each call makes a new subject, so two screens that register the same tag get separate
     * streams, and both receive each post.
     */
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable observable) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList != null) {
            // Removes the subject that register returned; dropping the emptied list keeps the map
            // from holding tags with no subjects.
            subjectList.remove(observable);
            if (subjectList.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    public void post(Object tag, Object content) {
        List<Subject> subjectList;
        synchronized (this) {
            subjectList = subjectMapper.get(tag);
            // The copy lets subscribers register or unregister from inside onNext without changing
            // the list being iterated, and the lock is not held while their code runs.
            subjectList = subjectList == null ? null : new ArrayList<>(subjectList);
        }
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                subject.onNext(content);
            }
        }
    }
}
