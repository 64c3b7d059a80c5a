package com.taldabex.commonbiz.helper;

import android.content.Context;
import android.content.Intent;

import com.taldabex.commonbiz.activity.CrmAddMaterialActivity;
import com.taldabex.commonbiz.activity.CrmAddedMaterialActivity;
import com.taldabex.commonbiz.activity.CrmSearchMaterialActivity;
import com.taldabex.commonbiz.activity.CrmSelectMaterialActivity;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;

import java.util.ArrayList;

/**
 * Opens the steps of the material selection: select (categories and materials) or search, then
 * add (spec, ascription and price of each new pick), then the added list. The added list posts
 * EventType.JOB_OVER_ADD_MATERIAL with the final list in data1, which the work-order screens
 * take and the earlier steps close on.
 * Extras: "crmData" is the list a step works on; "crmDataMore" the materials added before, which
 * the add step merges the new picks into.
 */
public class CrmMaterialSelectionHelper {

    private CrmMaterialSelectionHelper() {
    }

    /**
     * Starts a selection with nothing added yet.
     */
    public static void selectMaterials(Context context) {
        context.startActivity(new Intent(context, CrmSelectMaterialActivity.class));
    }

    /**
     * Starts a selection on top of the materials already added.
     */
    public static void selectMaterials(Context context, ArrayList<CrmOrderMaterielBean> addedMaterials) {
        Intent intent = new Intent(context, CrmSelectMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", addedMaterials);
        context.startActivity(intent);
    }

    public static void startSearchMaterial(Context context, ArrayList<CrmOrderMaterielBean> addedMaterials) {
        Intent intent = new Intent(context, CrmSearchMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmDataMore", addedMaterials);
        context.startActivity(intent);
    }

    /**
     * newMaterials are the picks to complete; addedMaterials (may be null) those added before.
     */
    public static void startAddMaterial(Context context, ArrayList<CrmOrderMaterielBean> newMaterials,
                                        ArrayList<CrmOrderMaterielBean> addedMaterials) {
        Intent intent = new Intent(context, CrmAddMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", newMaterials);
        intent.putParcelableArrayListExtra("crmDataMore", addedMaterials);
        context.startActivity(intent);
    }

    /**
     * Shows the added materials, where they can be deleted, added to or confirmed.
     */
    public static void startEditMaterial(Context context, ArrayList<CrmOrderMaterielBean> addedMaterials) {
        Intent intent = new Intent(context, CrmAddedMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", addedMaterials);
        context.startActivity(intent);
    }
}
