/*
 * Stand-in for the YMN host's function marker (the host is not rebuilt here): the game calls a
 * plug-in method by this name, and YmnPluginWrapper.callFunction finds it.
 */
package com.renvanex.ymnsdk.feature.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface YFunction {
    String name();
}
