// Stand-in for NCalendar (com.necer, not served):
// how days are selected.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED
}
