/*
 * Reads the stored affairs record through AffairsHelper; DepartmentPresenter calls it off the main
 * thread and parses its department field.
 */
package com.telrolia.module_affairs.affairs.department;

import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_affairs.database.dao.AffairsHelper;
import com.telrolia.module_affairs.database.entry.Affairs;

public class DepartmentModel extends BaseModel {
    public Affairs getNewDepartmentData() {
        return AffairsHelper.getAffairsData();
    }
}
