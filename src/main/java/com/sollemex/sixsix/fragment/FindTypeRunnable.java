/*
 * Wraps the FindTypeFragment's askNetwork call in a Runnable.
 */
package com.sollemex.sixsix.fragment;

class FindTypeRunnable implements Runnable {
    private final FindTypeFragment fragment;

    FindTypeRunnable(FindTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.askNetwork();
    }
}
