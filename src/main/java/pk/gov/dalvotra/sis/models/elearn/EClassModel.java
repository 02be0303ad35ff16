package pk.gov.dalvotra.sis.models.elearn;

import java.util.List;

/**
 * One grade of the e-learning lectures with the books that have lectures for it.
 */
public class EClassModel {

    private String grade;
    /**
     * A raw List, so the element type is unchecked. Items read back need a cast, and a wrong type
     * only fails at that cast.
     */
    private List books;

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setBooks(List books) {
        this.books = books;
    }

    public String getGrade() {
        return grade;
    }

    public List getBooks() {
        return books;
    }
}
