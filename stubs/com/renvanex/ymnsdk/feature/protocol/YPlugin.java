/*
 * Stand-in for the YMN host's plug-in marker (the host is not rebuilt here): the host creates each
 * class so marked and starts it at the given entrance.
 */
package com.renvanex.ymnsdk.feature.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YPlugin {
    enum Entrance { APPLICATION }

    enum Policy { FORCE }

    Entrance entrance();

    Policy strategy();
}
