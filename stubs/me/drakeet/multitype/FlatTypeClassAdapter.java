/*
 * Stand-in for MultiType 2.x's flat type adapter: maps an item to the class whose provider draws it.
 */
package me.drakeet.multitype;

import android.support.annotation.NonNull;

public abstract class FlatTypeClassAdapter {

    @NonNull
    public abstract Class onFlattenClass(@NonNull Object item);
}
