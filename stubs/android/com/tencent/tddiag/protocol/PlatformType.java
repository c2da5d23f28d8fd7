// Stand-in for TDDiag's PlatformType annotation, which the project's copy of ClientInfo puts on its platform field.
package com.tencent.tddiag.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface PlatformType {
}
