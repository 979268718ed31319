package com.rallalix.filetree

/**
 * Runs [onCreate] when the activity reaches ON_CREATE and [onDestroy] on ON_DESTROY, for every
 * create/destroy pair of this activity's lifecycle.
 */
fun MainActivity.whileCreated(onCreate: () -> Any?, onDestroy: () -> Any?) {
    lifecycle.addObserver(WhileCreatedObserver(onCreate, onDestroy))
}
