package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import com.calsalia.property.business.jobscreen.bean.Person;
import java.util.List;

/**
 * Rows of the "person" filter (all / created by me / handled by me); the check follows the row's flag.
 */
public class PersonAdapter extends CheckListAdapter<Person> {
    public PersonAdapter(Context context, List<Person> list) {
        super(context, list);
    }

    @Override
    protected String labelOf(Person person) {
        return person.getName();
    }

    @Override
    protected boolean isChecked(int position, Person person) {
        return person.isSelscted();
    }
}
