/*
 * A runtime-readable annotation on fields that holds a map key string and a flag.
 */
package com.mivinia.dymlanguage.impl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TODO: 把文本值与map的key值联系起来,用于获取资源文件
 * <p>
 * 默认情况下isHint=false fasle：text ，ture : hint
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface bindTextToMap {
    // An empty string when unset.
    String value() default "";

    boolean isHint() default false;
}
