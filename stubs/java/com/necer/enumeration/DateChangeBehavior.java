// Stand-in for NCalendar (com.necer, not served):
// what changed the calendar's page or selection.
package com.necer.enumeration;

public enum DateChangeBehavior {
    CLICK, PAGE, CLICK_PAGE
}
