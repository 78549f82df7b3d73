package copy.application;

/**
 * One step of the generation pipeline, run through Application.
 */
public interface Process {

     void process() throws ClassNotFoundException;

}
