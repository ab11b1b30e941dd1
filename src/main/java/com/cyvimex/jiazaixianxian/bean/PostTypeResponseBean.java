/*
 * Shapes of the post-type answer: ThreadtypesEntity lists subject types with a required flag, and
 * FronttypesEntity.TypesEntity describes a parent type whose options are PostTypeChildBean items.
 */
package com.cyvimex.jiazaixianxian.bean;

import java.util.List;

/**
 * Post types: the subject types (required is "true" or "false") and the parent types with their options.
 */
public class PostTypeResponseBean {
    public static class ThreadtypesEntity {
        /**
         * Text, not a boolean; comparing with "true".equals(...) treats a null as not required.
         */
        private String required;
        private List<TypesEntity> types;

        public String getRequired() {
            return required;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }

        public static class TypesEntity {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }

    public static class FronttypesEntity {
        public static class TypesEntity {
            private String name;
            private String sortid;
            /**
             * The values the user types are written back into these same option objects through
             * setValue.
             */
            private List<PostTypeChildBean> optionlist;

            public String getName() {
                return name;
            }

            public String getSortid() {
                return sortid;
            }

            public List<PostTypeChildBean> getOptionlist() {
                return optionlist;
            }
        }
    }
}
