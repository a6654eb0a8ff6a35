/*
 * A generic interface with two methods that take a float and one that takes a value of type T.
 */
package xyz.danoz.recyclerviewfastscroller.b;

public interface a<T> {
    void a(float f);

    void a(T t);

    void b(float f);
}
