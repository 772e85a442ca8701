// Stand-in for the app's kvo annotation: marks a method called when the named value of a source changes.
package com.yy.base.event.kvo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface KvoMethodAnnotation {
    String name();

    Class<?> sourceClass();

    int thread() default 0;
}
