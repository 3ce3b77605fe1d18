/*
 * Serializable tree of choice lists: the outer object wraps one CommDataConfigEntityList, which
 * keeps a separate list per category. Most categories are flat lists of id/name pairs, with
 * Integer ids for most and Long ids for feature, interest and pos. career is two-level, each entry
 * a named group holding its own Integer-id pairs. height and age are bare Integer lists with no
 * names. Every pair and group class returns its name from toString, so entries can be shown
 * directly wherever toString is used.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;
import java.util.List;

public class CommDataConfigEntity implements Serializable {

    /**
     * The only field; it stays null until setList is called, so callers must check it before
     * reading any category.
     */
    private CommDataConfigEntityList list;

    public CommDataConfigEntityList getList() {
        return list;
    }

    public void setList(CommDataConfigEntityList list) {
        this.list = list;
    }

    /**
     * Holds one list per category. Getters return the stored list itself and setters store the
     * argument, so a change to a returned list shows up here too.
     */
    public static class CommDataConfigEntityList implements Serializable {
        /**
         * The id type is fixed per field by the generic argument: the Integer ones here take
         * CommDataConfigEntityData<Integer>, and the Long ones below take the Long form.
         */
        private List<CommDataConfigEntityData<Integer>> bloodType;
        private List<CommDataConfigEntityData<Integer>> charm;
        /**
         * The only nested category: each CommDataConfigEntityDataList names a group and carries
         * its own Integer-id pairs.
         */
        private List<CommDataConfigEntityDataList> career;
        /**
         * feature, interest and pos use Long ids, so reading getId() gives a Long rather than an
         * Integer.
         */
        private List<CommDataConfigEntityData<Long>> feature;
        private List<CommDataConfigEntityData<Long>> interest;
        private List<CommDataConfigEntityData<Integer>> income;
        private List<CommDataConfigEntityData<Integer>> marriage;
        private List<CommDataConfigEntityData<Integer>> marriageParents;
        private List<CommDataConfigEntityData<Integer>> marriageBefore;
        private List<CommDataConfigEntityData<Long>> pos;
        private List<CommDataConfigEntityData<Integer>> house;
        private List<CommDataConfigEntityData<Integer>> education;
        /**
         * height and age carry plain numbers with no id/name pairing, so toString-based display
         * does not apply to them.
         */
        private List<Integer> height;
        private List<Integer> age;

        public List<Integer> getAge() {
            return age;
        }

        public List<CommDataConfigEntityData<Integer>> getBloodType() {
            return bloodType;
        }

        public List<CommDataConfigEntityDataList> getCareer() {
            return career;
        }

        public List<CommDataConfigEntityData<Integer>> getCharm() {
            return charm;
        }

        public List<CommDataConfigEntityData<Integer>> getEducation() {
            return education;
        }

        public List<CommDataConfigEntityData<Long>> getFeature() {
            return feature;
        }

        public List<Integer> getHeight() {
            return height;
        }

        public List<CommDataConfigEntityData<Integer>> getHouse() {
            return house;
        }

        public List<CommDataConfigEntityData<Integer>> getIncome() {
            return income;
        }

        public List<CommDataConfigEntityData<Long>> getInterest() {
            return interest;
        }

        public List<CommDataConfigEntityData<Integer>> getMarriage() {
            return marriage;
        }

        public List<CommDataConfigEntityData<Integer>> getMarriageBefore() {
            return marriageBefore;
        }

        public List<CommDataConfigEntityData<Integer>> getMarriageParents() {
            return marriageParents;
        }

        public List<CommDataConfigEntityData<Long>> getPos() {
            return pos;
        }

        public void setAge(List<Integer> age) {
            this.age = age;
        }

        public void setBloodType(List<CommDataConfigEntityData<Integer>> bloodType) {
            this.bloodType = bloodType;
        }

        public void setCareer(List<CommDataConfigEntityDataList> career) {
            this.career = career;
        }

        public void setCharm(List<CommDataConfigEntityData<Integer>> charm) {
            this.charm = charm;
        }

        public void setEducation(List<CommDataConfigEntityData<Integer>> education) {
            this.education = education;
        }

        public void setFeature(List<CommDataConfigEntityData<Long>> feature) {
            this.feature = feature;
        }

        public void setHeight(List<Integer> height) {
            this.height = height;
        }

        public void setHouse(List<CommDataConfigEntityData<Integer>> house) {
            this.house = house;
        }

        public void setIncome(List<CommDataConfigEntityData<Integer>> income) {
            this.income = income;
        }

        public void setInterest(List<CommDataConfigEntityData<Long>> interest) {
            this.interest = interest;
        }

        public void setMarriage(List<CommDataConfigEntityData<Integer>> marriage) {
            this.marriage = marriage;
        }

        public void setMarriageBefore(List<CommDataConfigEntityData<Integer>> marriageBefore) {
            this.marriageBefore = marriageBefore;
        }

        public void setMarriageParents(List<CommDataConfigEntityData<Integer>> marriageParents) {
            this.marriageParents = marriageParents;
        }

        public void setPos(List<CommDataConfigEntityData<Long>> pos) {
            this.pos = pos;
        }
    }

    /**
     * A named group with an Integer id and a child list of Integer-id pairs, used by the career
     * category.
     */
    public static class CommDataConfigEntityDataList implements Serializable {

        private Integer id;
        private String name;
        /**
         * Children are flat pairs, so the tree is at most two levels deep here.
         */
        private List<CommDataConfigEntityData<Integer>> list;

        public Integer getId() {
            return id;
        }

        public List<CommDataConfigEntityData<Integer>> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setList(List<CommDataConfigEntityData<Integer>> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Shows only the group name, and null when the name is unset.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The bound T extends Number lets one class carry either Integer or Long ids while keeping the
     * id type in each field's declaration.
     */
    public static class CommDataConfigEntityData<T extends Number> implements Serializable {

        private T id;
        private String name;

        /**
         * Leaves both id and name null.
         */
        public CommDataConfigEntityData() {
        }

        public CommDataConfigEntityData(T id, String name) {
            this.id = id;
            this.name = name;
        }

        public T getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(T id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns only the name, so two entries with different ids but the same name look the same
         * when shown through toString.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
