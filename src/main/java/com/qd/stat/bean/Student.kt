/*
 * Gson-serializable pair of name and age, under the keys "name" and "age".
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Student(@SerializedName("name") @Expose var name: String,
               @SerializedName("age") @Expose var age: Int) {


}
