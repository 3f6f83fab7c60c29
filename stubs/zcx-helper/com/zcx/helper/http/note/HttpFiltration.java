// Stand-in for the zcx helper library com.zcx.helper (not served): a request class note read at run time.
package com.zcx.helper.http.note;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFiltration {
    String[] value();
}
