// Stand-in for a host platform class.
package com.intellij.reference;

public class SoftReference<T> extends java.lang.ref.SoftReference<T> {
  public SoftReference(T referent) {
    super(referent);
  }

  public static <T> T dereference(SoftReference<T> ref) {
    return ref == null ? null : ref.get();
  }
}
