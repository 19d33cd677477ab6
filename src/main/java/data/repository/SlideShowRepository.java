/*
 * Loads every slide show into a plain list when constructed and queues inserts on
 * AppDatabase.executor. The list is not refreshed, so slides saved later are not seen in it.
 */
package data.repository;

import android.app.Application;

import app.dao.SlideShowDaoImpl;

import com.pelvevio.ralrevio.database.AppDatabase;
import com.pelvevio.ralrevio.model.SlideShow;

import java.util.List;

public class SlideShowRepository {
    public List<SlideShow> slides;
    public SlideShowDaoImpl dao;

    public SlideShowRepository(Application application) {

        dao = AppDatabase.getInstance(application).slideShowDao();
        // Runs on the constructing thread and returns the data directly.
        slides = dao.getAllSlides();
    }

    public void saveSlides(List<SlideShow> slides) {
        AppDatabase.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The parameter, which shadows the field, is what gets inserted.
                dao.insertAll(slides);
            }
        });
    }

}
