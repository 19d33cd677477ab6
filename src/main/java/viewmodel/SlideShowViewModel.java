/*
 * Reads the slideshow list from SlideShowRepository once, at construction, and passes saves
 * through to it. saveSlideShows never reassigns the slideShows field, so getSlideShows keeps
 * returning the list captured at construction.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import data.repository.SlideShowRepository;

import com.pelvevio.ralrevio.model.SlideShow;

import java.util.List;

public class SlideShowViewModel extends AndroidViewModel {
	public SlideShowRepository repository;
	public List<SlideShow> slideShows;
	public SlideShowViewModel(Application application) {
		super(application);
		repository = new SlideShowRepository(application);
		slideShows = repository.slides;
	}

	public void saveSlideShows(List<SlideShow> slideShows){
		repository.saveSlides(slideShows);
	}

	public List<SlideShow> getSlideShows(){
		return slideShows;
	}
}
