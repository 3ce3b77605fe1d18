package unnamed;

/**
 * Private letters and letter groups (GroupLetterApi). Its endpoints are declared with the jobs that call them.
 */
public interface LetterApi {
}
