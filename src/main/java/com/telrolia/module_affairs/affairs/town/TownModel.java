/*
 * Supplies the stored affairs record for the town page by delegating to AffairsHelper.
 */
package com.telrolia.module_affairs.affairs.town;

import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_affairs.database.dao.AffairsHelper;
import com.telrolia.module_affairs.database.entry.Affairs;

public class TownModel extends BaseModel {
    public Affairs getTownData() {
        return AffairsHelper.getAffairsData();
    }
}
