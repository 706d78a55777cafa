/*
 * A call item was removed; Flutter receives the item as the map InfoHelpers.callItemToMap builds.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.jcmanager.utils.InfoHelpers;

import java.util.Map;

public class JCCallItemRemove extends JCEvent {

    private Map<String, Object> callItem;

    public JCCallItemRemove(JCCallItem item) {
        super(EventType.JC_CALL_ITEM_REMOVE);
        this.callItem = InfoHelpers.callItemToMap(item);
    }
}
