/*
 * Maps the JSON reply that lists reminder candidates for a region, and fastjson fills it through
 * its setters. The top level holds a result code and a DataEntity. The DataEntity carries a
 * qdpCode, message texts and two lists, persons and roles, and both lists use the same
 * PersonsEntity type so a single fragment class can display either.
 */
package com.calsalia.property.business.remindpeple.bean;

import java.util.List;

public class CrmRemindPeopleBean {

    /**
     * The activity treats 0 as success; any other value sends it to the message branch.
     */
    private int code;

    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int qdpCode;
        /**
         * Shown as a toast by the activity when the code is nonzero or a list is missing.
         */
        private String message;
        private String toast;

        private List<PersonsEntity> persons;

        /**
         * Roles reuse PersonsEntity, so for a role entry name holds the role name and the fragment
         * filters it the same way.
         */
        private List<PersonsEntity> roles;

        public int getQdpCode() {
            return qdpCode;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public List<PersonsEntity> getPersons() {
            return persons;
        }

        public void setPersons(List<PersonsEntity> persons) {
            this.persons = persons;
        }

        public List<PersonsEntity> getRoles() {
            return roles;
        }

        public void setRoles(List<PersonsEntity> roles) {
            this.roles = roles;
        }

        public static class PersonsEntity {
            private String id;
            private String name;
            private String departName;
            /**
             * Toggled by list item clicks in the fragment and read by its submit step to build the
             * chosen set; the same object sits in both the full and filtered lists.
             */
            private boolean isSelect;
            /**
             * Set by the fragment's search to the tab's mode each time an entry passes the filter,
             * so it tells later readers which tab the entry came from.
             */
            private boolean isPerson;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDepartName() {
                return departName;
            }

            public void setDepartName(String departName) {
                this.departName = departName;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public boolean isPerson() {
                return isPerson;
            }

            public void setPerson(boolean person) {
                isPerson = person;
            }
        }


    }
}
