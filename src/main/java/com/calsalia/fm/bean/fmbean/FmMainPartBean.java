/*
 * Models a three-level tree (categories, the parts in each category, the causes in each part) plus
 * message and toast strings, and moves it between Android components as a Parcel. Each level's
 * writeToParcel writes its own fields and then its child list with writeTypedList, which calls
 * each child's writeToParcel in turn. Each Parcel constructor reads the same fields in the same
 * order and rebuilds the child list through the child's CREATOR. Every level's read order must
 * match its write order exactly, or every later value in the parcel is misread.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with no checks, so every field may be null until set. The getters return the stored
 * list itself, so edits made through them change this bean.
 */
public class FmMainPartBean implements Parcelable {

    /**
     * message : 返回信息
     * toast : 错误提示
     */

    private String message;
    private String toast;
    /**
     * Top of the tree. A null list is written as a length of -1 and reads back as null, while an
     * empty list comes back as an empty ArrayList.
     */
    private List<MainPartCategory> partTreeDtos;

    public String getMessage() {
        return message;
    }

    public List<MainPartCategory> getPartTreeDtos() {
        return partTreeDtos;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPartTreeDtos(List<MainPartCategory> partTreeDtos) {
        this.partTreeDtos = partTreeDtos;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * One category and its parts. The parcel layout is categoryId as a long, categoryName, type as
     * an int, then the part list.
     */
    public static class MainPartCategory implements Parcelable {
        /**
         * categoryId : 1
         * categoryName : 电气系统
         */

        private long categoryId;
        private String categoryName;
        private int type;
        private List<PartCategoryItem> partDtoList;

        public long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<PartCategoryItem> getPartDtoList() {
            return partDtoList;
        }

        public int getType() {
            return type;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setPartDtoList(List<PartCategoryItem> partDtoList) {
            this.partDtoList = partDtoList;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes a long, a string, an int, then the list. Changing a field's type here without
            // changing the constructor to match shifts every read after it.
            dest.writeLong(this.categoryId);
            dest.writeString(this.categoryName);
            dest.writeInt(this.type);
            dest.writeTypedList(this.partDtoList);
        }

        public MainPartCategory() {
        }

        /**
         * Rebuilds a category in writeToParcel order. The parts are created through
         * PartCategoryItem.CREATOR, which in turn rebuilds each part's causes, so this one call
         * restores the whole subtree.
         */
        protected MainPartCategory(Parcel in) {
            this.categoryId = in.readLong();
            this.categoryName = in.readString();
            this.type = in.readInt();
            this.partDtoList = in.createTypedArrayList(PartCategoryItem.CREATOR);
        }

        /**
         * The parent's createTypedArrayList uses this to build each element; newArray only sizes
         * an array of nulls for Parcel array reads.
         */
        public static final Creator<MainPartCategory> CREATOR = new Creator<MainPartCategory>() {
            @Override
            public MainPartCategory createFromParcel(Parcel source) {
                return new MainPartCategory(source);
            }

            @Override
            public MainPartCategory[] newArray(int size) {
                return new MainPartCategory[size];
            }
        };

        /**
         * One part inside a category, with its list of causes. The parcel layout is partId,
         * partName, then the cause list.
         */
        public static class PartCategoryItem implements Parcelable {
            /**
             * partId : 11
             * partName : 380V变压器
             */

            private long partId;
            private String partName;
            private List<PartCauseList> causeVoList;

            public List<PartCauseList> getCauseVoList() {
                return causeVoList;
            }

            public long getPartId() {
                return partId;
            }

            public String getPartName() {
                return partName;
            }

            public void setCauseVoList(List<PartCauseList> causeVoList) {
                this.causeVoList = causeVoList;
            }

            public void setPartId(long partId) {
                this.partId = partId;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.partId);
                dest.writeString(this.partName);
                dest.writeTypedList(this.causeVoList);
            }

            public PartCategoryItem() {
            }

            /**
             * Reads the id, the name and then the cause list in the order writeToParcel wrote
             * them.
             */
            protected PartCategoryItem(Parcel in) {
                this.partId = in.readLong();
                this.partName = in.readString();
                this.causeVoList = in.createTypedArrayList(PartCauseList.CREATOR);
            }

            public static final Creator<PartCategoryItem> CREATOR = new Creator<PartCategoryItem>() {
                @Override
                public PartCategoryItem createFromParcel(Parcel source) {
                    return new PartCategoryItem(source);
                }

                @Override
                public PartCategoryItem[] newArray(int size) {
                    return new PartCategoryItem[size];
                }
            };

            /**
             * Leaf of the tree: one cause with an id, a name and a selected flag, and no child
             * list.
             */
            public static class PartCauseList implements Parcelable {
                /**
                 * causeId : 111
                 * causeName : 无损坏
                 * selected : false
                 */

                private long causeId;
                private String causeName;
                private boolean selected;

                public long getCauseId() {
                    return causeId;
                }

                public String getCauseName() {
                    return causeName;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setCauseId(long causeId) {
                    this.causeId = causeId;
                }

                public void setCauseName(String causeName) {
                    this.causeName = causeName;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.causeId);
                    dest.writeString(this.causeName);
                    // The flag is stored as one byte, 1 for true and 0 for false, and the
                    // constructor reads that byte back.
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                public PartCauseList() {
                }

                protected PartCauseList(Parcel in) {
                    this.causeId = in.readLong();
                    this.causeName = in.readString();
                    // Any nonzero byte reads as true. The written values round-trip: true is
                    // written as 1 and read back as true, false as 0 and back as false.
                    this.selected = in.readByte() != 0;
                }

                public static final Creator<PartCauseList> CREATOR = new Creator<PartCauseList>() {
                    @Override
                    public PartCauseList createFromParcel(Parcel source) {
                        return new PartCauseList(source);
                    }

                    @Override
                    public PartCauseList[] newArray(int size) {
                        return new PartCauseList[size];
                    }
                };
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors. The same holds at every level, since each
     * level writes only numbers, strings and lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor below: message first, then toast, then the tree.
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeTypedList(this.partTreeDtos);
    }

    public FmMainPartBean() {
    }

    /**
     * Reads back in writeToParcel order. message and toast are both strings, so swapping those two
     * reads would silently swap message and toast with no error.
     */
    protected FmMainPartBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        // Reads the whole category tree in one call. For example, one category holding two parts
        // with one cause each is read as: the category's id, name and type, a count of 2, then for
        // each part its id, name, a count of 1 and its cause.
        this.partTreeDtos = in.createTypedArrayList(MainPartCategory.CREATOR);
    }

    /**
     * Creator that Parcel readers use to rebuild this bean; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<FmMainPartBean> CREATOR = new Creator<FmMainPartBean>() {
        @Override
        public FmMainPartBean createFromParcel(Parcel source) {
            return new FmMainPartBean(source);
        }

        @Override
        public FmMainPartBean[] newArray(int size) {
            return new FmMainPartBean[size];
        }
    };
}
