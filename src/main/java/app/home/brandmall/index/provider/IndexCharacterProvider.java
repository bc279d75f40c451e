package app.home.brandmall.index.provider;

import com.veltevik.view.VerticalIndexedSearchView;

/**
 * One index character of a list (a heading row), as the index bar looks it up.
 */
public class IndexCharacterProvider implements VerticalIndexedSearchView.CharacterProvider {
    private final String character;

    public IndexCharacterProvider(String character) {
        this.character = character;
    }

    @Override
    public String getCharacter() {
        return character;
    }
}
