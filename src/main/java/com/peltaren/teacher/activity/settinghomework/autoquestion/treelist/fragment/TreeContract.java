/*
 * Groups the model, view and presenter interfaces for the chapter and knowledge tree screens. A
 * Model loads RootNodeModel data and exposes difficulty, question count and the last data it held,
 * while the chapter and knowledge variants add their parameter objects. The view shows data,
 * loading, empty and error states along with selection counts. The presenter exposes start,
 * destroy, refresh, submit and bulk selection actions.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment;

import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist.ChapterParameterModel;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist.KnowledgeParameterModel;
import com.peltaren.teacher.model.practice.RootNodeModel;

import java.util.ArrayList;

public interface TreeContract {
    interface Model {
        interface ModelCallback {
            void onLoaded();
            void onFailed(int code , String message);
            void onDataLoaded(ArrayList<RootNodeModel> data);
        }

        void loadData();
        int getDifficulty();
        int getQuestionCount();
        ArrayList<RootNodeModel> getLastData();
    }

    interface ChapterModel extends Model{
        ChapterParameterModel getChapterParameterModel();
    }

    interface KnowledgeModel extends Model{
        KnowledgeParameterModel getKnowledgeParameterModel();
    }

    interface TreeView{
        void showMessage(String title , String message);
        void showData(ArrayList<RootNodeModel> data);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void hideEmpty();
        void showError(String errorMessage);
        /**
         * Receives the number of selected items together with the total.
         */
        void onSelectionChanged(int selected , int total);
    }

    interface TreePresenter{
        void start();
        void destroy();
        void refresh();
        void submit();
        void selectAll();
        void clearSelection();
    }
}
