/*
 * Read-only iterator over either an Object array (kind 0) or an IndexedCollection (any other
 * kind). It walks the elements with one advancing index: hasNext compares the index with the array
 * length or the collection size, next returns the current element and moves on, and remove always
 * throws.
 */
package app.lambda;

import app.collection.IndexedCollection;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayOrCollectionIterator implements Iterator {

    public final Object object;
    public int index = 0;
    /**
     * With 0, object is cast to Object[]; with every other value it is cast to IndexedCollection,
     * so a mismatched kind fails with ClassCastException.
     */
    public final int kind;

    public ArrayOrCollectionIterator(Object object, int kind){
        this.kind = kind;
        this.object = object;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                Object[] array = (Object[])object;
                return index < array.length;
            default:
                return index < ((IndexedCollection)object).getSize();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                try {
                    Object[] array = (Object[])object;
                    return array[index++];
                } catch (ArrayIndexOutOfBoundsException ioob){
                    // The post-increment has already run before the bounds check fails, so this
                    // puts the index back at the array length and hasNext keeps returning false.
                    index--;
                    throw new NoSuchElementException(ioob.getMessage());
                }
            default:
                // The range is checked before get, so running past the end reports
                // NoSuchElementException as Iterator requires.
                if (!hasNext()){
                    throw new NoSuchElementException();
                }
                return ((IndexedCollection)object).get(index++);
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
