package flc.ast.bean;

/**
 * The lock of one private folder: the folder's name, its password and the security question and answer
 * that recover it.
 */
public class MyPrivacyBean {

    private final String name;
    private final String password;
    private final String question;
    private final String answer;

    public MyPrivacyBean(String name, String password, String question, String answer) {
        this.name = name;
        this.password = password;
        this.question = question;
        this.answer = answer;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
